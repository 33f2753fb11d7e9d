package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnWindchime in the sound picker: adds the Windchime sound at its volume for the open
 * ambience.
 */
class AddWindchimeClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                     private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        wifragment = WindchimeFragment.newInstance(windchimeVol[amb], "param1")
        parent.addSound(wifragment, "Windchime", soundsDialog)
    }
}
