package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnOhm in the sound picker: adds the Ohm sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_29 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ohmfragment = OhmFragment.newInstance(ohmVol[amb].toFloat(), "param1")
        parent.addSound(ohmfragment, "Ohm", soundsDialog)
    }
}
