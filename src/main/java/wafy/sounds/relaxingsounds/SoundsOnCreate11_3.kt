package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnViolin1 in the sound picker: adds the Violin1 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_3 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        v1fragment = Violin1Fragment.newInstance(violin1Vol[amb].toFloat(), "param1")
        parent.addSound(v1fragment, "Violin1", soundsDialog)
    }
}
