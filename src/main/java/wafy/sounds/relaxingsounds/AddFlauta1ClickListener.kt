package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFlauta1 in the sound picker: adds the Flauta1 sound at its volume for the open
 * ambience.
 */
class AddFlauta1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        f1fragment = Flauta1Fragment.newInstance(flauta1Vol[amb], "param1")
        parent.addSound(f1fragment, "Flauta1", soundsDialog)
    }
}
