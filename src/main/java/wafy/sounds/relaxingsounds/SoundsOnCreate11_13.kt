package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFireplace in the sound picker: adds the Fireplace sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_13 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ffragment = FireplaceFragment.newInstance(fireplaceVol[amb].toFloat(), "param1")
        parent.addSound(ffragment, "Fireplace", soundsDialog)
    }
}
