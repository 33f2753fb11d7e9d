package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnCoyote in the sound picker: adds the Coyote sound at its volume for the open
 * ambience.
 */
class AddCoyoteClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        cofragment = CoyoteFragment.newInstance(coyoteVol[amb], "param1")
        parent.addSound(cofragment, "Coyote", soundsDialog)
    }
}
