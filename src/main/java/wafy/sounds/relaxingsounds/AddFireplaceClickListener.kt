package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnFireplace in the sound picker: adds the Fireplace sound at its volume for the open
 * ambience.
 */
class AddFireplaceClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                     private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        ffragment = FireplaceFragment.newInstance(fireplaceVol[amb], "param1")
        parent.addSound(ffragment, "Fireplace", soundsDialog)
    }
}
