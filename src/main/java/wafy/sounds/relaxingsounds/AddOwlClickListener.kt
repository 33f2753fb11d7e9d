package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnOwl in the sound picker: adds the Owl sound at its volume for the open
 * ambience.
 */
class AddOwlClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ofragment = OwlFragment.newInstance(owlVol[amb], "param1")
        parent.addSound(ofragment, "Owl", soundsDialog)
    }
}
