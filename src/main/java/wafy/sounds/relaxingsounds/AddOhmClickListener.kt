package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnOhm in the sound picker: adds the Ohm sound at its volume for the open
 * ambience.
 */
class AddOhmClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ohmfragment = OhmFragment.newInstance(ohmVol[amb], "param1")
        parent.addSound(ohmfragment, "Ohm", soundsDialog)
    }
}
