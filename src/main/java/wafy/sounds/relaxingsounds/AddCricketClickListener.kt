package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnCricket in the sound picker: adds the Cricket sound at its volume for the open
 * ambience.
 */
class AddCricketClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                   private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        crfragment = CricketFragment.newInstance(cricketVol[amb], "param1")
        parent.addSound(crfragment, "Cricket", soundsDialog)
    }
}
