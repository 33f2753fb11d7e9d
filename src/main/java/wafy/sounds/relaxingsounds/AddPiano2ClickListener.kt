package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnPiano2 in the sound picker: adds the Piano2 sound at its volume for the open
 * ambience.
 */
class AddPiano2ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        p2fragment = Piano2Fragment.newInstance(piano2Vol[amb], "param1")
        parent.addSound(p2fragment, "Piano2", soundsDialog)
    }
}
