package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFlauta2 in the sound picker: adds the Flauta2 sound at its volume for the open
 * ambience.
 */
class AddFlauta2ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        f2fragment = Flauta2Fragment.newInstance(flauta2Vol[amb], "param1")
        parent.addSound(f2fragment, "Flauta2", soundsDialog)
    }
}
