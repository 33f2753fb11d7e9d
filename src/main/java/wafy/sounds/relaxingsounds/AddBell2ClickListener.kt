package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnBell2 in the sound picker: adds the Bell2 sound at its volume for the open
 * ambience.
 */
class AddBell2ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                 private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        b2fragment = Bell2Fragment.newInstance(bell2Vol[amb], "param1")
        parent.addSound(b2fragment, "Bell2", soundsDialog)
    }
}
