package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnDrops in the sound picker: adds the Drops sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_23 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        drfragment = DropsFragment.newInstance(dropsVol[amb].toFloat(), "param1")
        parent.addSound(drfragment, "Drops", soundsDialog)
    }
}
