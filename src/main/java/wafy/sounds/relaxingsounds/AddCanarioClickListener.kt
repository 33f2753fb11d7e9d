package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnCanario in the sound picker: adds the Canario sound at its volume for the open
 * ambience.
 */
class AddCanarioClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        cafragment = CanarioFragment.newInstance(canarioVol[amb], "param1")
        parent.addSound(cafragment, "Canario", soundsDialog)
    }
}
