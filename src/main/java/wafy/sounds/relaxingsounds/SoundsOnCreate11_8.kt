package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnPiano2 in the sound picker: adds the Piano2 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_8 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = parent.sounds.manager
        val ft = fm.beginTransaction()
        p2fragment = Piano2Fragment.newInstance(piano2Vol[amb].toFloat(), "param1")
        ft.add(R.id.container, p2fragment)
        ft.commit()
        parent.sounds.count = parent.sounds.count + 1
        parent.sounds.hideAddBtn()
        soundsDialog.dismiss()
        addons.add("Piano2")
    }
}
