package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGaviota in the sound picker: adds the Gaviota sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_18 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        gafragment = GaviotasFragment.newInstance(gaviotasVol[amb].toFloat(), "param1")
        parent.addSound(gafragment, "Gaviota", soundsDialog)
    }
}
