package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnPiano1 in the sound picker: adds the Piano1 sound at its volume for the open
 * ambience.
 */
class AddPiano1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        p1fragment = Piano1Fragment.newInstance(piano1Vol[amb], "param1")
        parent.addSound(p1fragment, "Piano1", soundsDialog)
    }
}
