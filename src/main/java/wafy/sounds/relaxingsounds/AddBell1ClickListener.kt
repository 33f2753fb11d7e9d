package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnBell1 in the sound picker: adds the Bell1 sound at its volume for the open
 * ambience.
 */
class AddBell1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                 private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        b1fragment = Bell1Fragment.newInstance(bell1Vol[amb], "param1")
        parent.addSound(b1fragment, "Bell1", soundsDialog)
    }
}
