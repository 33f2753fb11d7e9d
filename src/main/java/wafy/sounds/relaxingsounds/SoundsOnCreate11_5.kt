package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFlauta1 in the sound picker: adds the Flauta1 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_5 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        f1fragment = Flauta1Fragment.newInstance(flauta1Vol[amb].toFloat(), "param1")
        parent.addSound(f1fragment, "Flauta1", soundsDialog)
    }
}
