package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnDuck in the sound picker: adds the Duck sound at its volume for the open
 * ambience.
 */
class AddDuckClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        dfragment = DuckFragment.newInstance(duckVol[amb], "param1")
        parent.addSound(dfragment, "Duck", soundsDialog)
    }
}
