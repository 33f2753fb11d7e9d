package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFrog in the sound picker: adds the Frog sound at its volume for the open
 * ambience.
 */
class AddFrogClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        frfragment = FrogsFragment.newInstance(frogsVol[amb], "param1")
        parent.addSound(frfragment, "Frog", soundsDialog)
    }
}
