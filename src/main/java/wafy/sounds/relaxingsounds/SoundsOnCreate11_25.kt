package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnBell2 in the sound picker: adds the Bell2 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_25 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        b2fragment = Bell2Fragment.newInstance(bell2Vol[amb].toFloat(), "param1")
        parent.addSound(b2fragment, "Bell2", soundsDialog)
    }
}
