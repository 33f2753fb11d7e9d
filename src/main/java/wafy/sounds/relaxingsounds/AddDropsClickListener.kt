package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnDrops in the sound picker: adds the Drops sound at its volume for the open
 * ambience.
 */
class AddDropsClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                 private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        drfragment = DropsFragment.newInstance(dropsVol[amb], "param1")
        parent.addSound(drfragment, "Drops", soundsDialog)
    }
}
