package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGong2 in the sound picker: adds the Gong2 sound at its volume for the open
 * ambience.
 */
class AddGong2ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                 private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        go2fragment = Gong2Fragment.newInstance(gong2Vol[amb], "param1")
        parent.addSound(go2fragment, "Gong2", soundsDialog)
    }
}
