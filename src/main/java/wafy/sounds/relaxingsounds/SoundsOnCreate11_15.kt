package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnCoyote in the sound picker: adds the Coyote sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_15 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        cofragment = CoyoteFragment.newInstance(coyoteVol[amb].toFloat(), "param1")
        parent.addSound(cofragment, "Coyote", soundsDialog)
    }
}
