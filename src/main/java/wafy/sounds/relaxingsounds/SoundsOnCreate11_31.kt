package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnBamboo in the sound picker: adds the Bamboo sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_31 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        bamfragment = BambooFragment.newInstance(bambooVol[amb].toFloat(), "param1")
        parent.addSound(bamfragment, "Bamboo", soundsDialog)
    }
}
