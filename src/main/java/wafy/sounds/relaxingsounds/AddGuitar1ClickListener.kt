package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGuitar1 in the sound picker: adds the Guitar1 sound at its volume for the open
 * ambience.
 */
class AddGuitar1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        g1fragment = Guitar1Fragment.newInstance(guitar1Vol[amb], "param1")
        parent.addSound(g1fragment, "Guitar1", soundsDialog)
    }
}
