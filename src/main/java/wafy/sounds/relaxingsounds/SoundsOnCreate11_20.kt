package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnArroyo in the sound picker: adds the Arroyo sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_20 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        afragment = ArroyoFragment.newInstance(arroyoVol[amb].toFloat(), "param1")
        parent.addSound(afragment, "Arroyo", soundsDialog)
    }
}
