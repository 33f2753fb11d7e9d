package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnDog in the sound picker: adds the Dog sound at its volume for the open
 * ambience.
 */
class AddDogClickListener internal constructor(private val parent: ShowSoundsDialogClickListener,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        sfragment = DogFragment.newInstance(dogVol[amb], "param1")
        parent.addSound(sfragment, "Dog", soundsDialog)
    }
}
