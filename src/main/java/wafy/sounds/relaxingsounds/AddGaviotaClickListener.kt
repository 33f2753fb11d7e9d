package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnGaviota in the sound picker: adds the Gaviota sound at its volume for the open
 * ambience.
 */
class AddGaviotaClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        gafragment = GaviotasFragment.newInstance(gaviotasVol[amb], "param1")
        parent.addSound(gafragment, "Gaviota", soundsDialog)
    }
}
