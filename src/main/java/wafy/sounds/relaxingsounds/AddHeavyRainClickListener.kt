package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnHeavyRain in the sound picker: adds the HeavyRain sound at its volume for the open
 * ambience.
 */
class AddHeavyRainClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                     private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        hrfragment = HeavyRainFragment.newInstance(heavyrainVol[amb], "param1")
        parent.addSound(hrfragment, "HeavyRain", soundsDialog)
    }
}
