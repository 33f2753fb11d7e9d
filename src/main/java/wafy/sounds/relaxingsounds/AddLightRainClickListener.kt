package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnLightRain. The "LightRain" key it adds must match the check in
 * ShowSoundsDialogClickListener that disables this button once the sound is listed.
 */
class AddLightRainClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                                     private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        lrfragment = LightRainFragment.newInstance(lightrainVol[amb], "param1")
        parent.addSound(lrfragment, "LightRain", soundsDialog)
    }
}
