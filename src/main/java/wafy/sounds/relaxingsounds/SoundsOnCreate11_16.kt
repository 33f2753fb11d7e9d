package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnCricket in the sound picker: adds the Cricket sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_16 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        crfragment = CricketFragment.newInstance(cricketVol[amb].toFloat(), "param1")
        parent.addSound(crfragment, "Cricket", soundsDialog)
    }
}
