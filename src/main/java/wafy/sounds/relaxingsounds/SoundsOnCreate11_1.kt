package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGuitar1 in the sound picker: adds the Guitar1 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_1 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        g1fragment = Guitar1Fragment.newInstance(guitar1Vol[amb].toFloat(), "param1")
        parent.addSound(g1fragment, "Guitar1", soundsDialog)
    }
}
