package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnWolf in the sound picker: adds the Wolf sound at its volume for the open
 * ambience.
 */
class AddWolfClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        wfragment = WolfFragment.newInstance(wolfVol[amb], "param1")
        parent.addSound(wfragment, "Wolf", soundsDialog)
    }
}
