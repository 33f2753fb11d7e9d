package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGong1 in the sound picker: adds the Gong1 sound at its volume for the open
 * ambience.
 */
class AddGong1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                 private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        go1fragment = Gong1Fragment.newInstance(gong1Vol[amb], "param1")
        parent.addSound(go1fragment, "Gong1", soundsDialog)
    }
}
