package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnLightRain. The "LightRain" key it adds must match the check in
 * SoundsOnCreate11 that disables this button once the sound is listed.
 */
class SoundsOnCreate11_9 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        lrfragment = LightRainFragment.newInstance(lightrainVol[amb].toFloat(), "param1")
        parent.addSound(lrfragment, "LightRain", soundsDialog)
    }
}
