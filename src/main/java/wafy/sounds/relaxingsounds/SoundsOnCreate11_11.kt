package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnDog in the sound picker: adds the Dog sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_11 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        sfragment = DogFragment.newInstance(dogVol[amb].toFloat(), "param1")
        parent.addSound(sfragment, "Dog", soundsDialog)
    }
}
