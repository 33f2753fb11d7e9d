package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnArroyo in the sound picker: adds the Arroyo sound at its volume for the open
 * ambience.
 */
class AddArroyoClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        afragment = ArroyoFragment.newInstance(arroyoVol[amb], "param1")
        parent.addSound(afragment, "Arroyo", soundsDialog)
    }
}
