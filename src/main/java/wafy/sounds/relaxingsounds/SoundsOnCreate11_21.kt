package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnThunder in the sound picker: adds the Thunder sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_21 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = parent.sounds.manager
        val ft = fm.beginTransaction()
        tfragment = ThunderFragment.newInstance(thunderVol[amb].toFloat(), "param1")
        ft.add(R.id.container, tfragment)
        ft.commit()
        parent.sounds.count = parent.sounds.count + 1
        parent.sounds.hideAddBtn()
        soundsDialog.dismiss()
        addons.add("Thunder")
    }
}
