package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnViolin1 in the sound picker: adds the Violin1 sound at its volume for the open
 * ambience.
 */
class AddViolin1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        v1fragment = Violin1Fragment.newInstance(violin1Vol[amb], "param1")
        parent.addSound(v1fragment, "Violin1", soundsDialog)
    }
}
