package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnThunder in the sound picker: adds the Thunder sound at its volume for the open
 * ambience.
 */
class AddThunderClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        tfragment = ThunderFragment.newInstance(thunderVol[amb], "param1")
        parent.addSound(tfragment, "Thunder", soundsDialog)
    }
}
