package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnViento in the sound picker: adds the Viento sound at its volume for the open
 * ambience.
 */
class AddVientoClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                  private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        vfragment = VientoFragment.newInstance(vientoVol[amb], "param1")
        parent.addSound(vfragment, "Viento", soundsDialog)
    }
}
