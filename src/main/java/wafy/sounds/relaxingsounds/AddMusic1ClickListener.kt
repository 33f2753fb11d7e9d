package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnMusic1 in the sound picker: adds the Music1 sound at its volume for the open
 * ambience.
 */
class AddMusic1ClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        mu1fragment = Music1Fragment.newInstance(music1Vol[amb], "param1")
        parent.addSound(mu1fragment, "Music1", soundsDialog)
    }
}
