package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnPiano1 in the sound picker: adds the Piano1 sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_7 internal constructor(private val parent: SoundsOnCreate11,
                                              private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = parent.sounds.manager
        val ft = fm.beginTransaction()
        p1fragment = Piano1Fragment.newInstance(piano1Vol[amb].toFloat(), "param1")
        ft.add(R.id.container, p1fragment)
        ft.commit()
        parent.sounds.count = parent.sounds.count + 1
        parent.sounds.hideAddBtn()
        soundsDialog.dismiss()
        addons.add("Piano1")
    }
}
