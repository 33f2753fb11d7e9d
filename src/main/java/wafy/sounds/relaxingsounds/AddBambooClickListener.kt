package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnBamboo in the sound picker: adds the Bamboo sound at its volume for the open
 * ambience.
 */
class AddBambooClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        bamfragment = BambooFragment.newInstance(bambooVol[amb], "param1")
        parent.addSound(bamfragment, "Bamboo", soundsDialog)
    }
}
