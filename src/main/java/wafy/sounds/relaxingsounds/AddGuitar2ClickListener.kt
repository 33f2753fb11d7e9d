package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGuitar2 in the sound picker: adds the Guitar2 sound at its volume for the open
 * ambience.
 */
class AddGuitar2ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        g2fragment = Guitar2Fragment.newInstance(guitar2Vol[amb], "param1")
        parent.addSound(g2fragment, "Guitar2", soundsDialog)
    }
}
