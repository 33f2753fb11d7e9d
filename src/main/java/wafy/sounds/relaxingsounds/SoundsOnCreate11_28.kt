package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

/**
 * Handles a click on btnWindchime in the sound picker: adds the Windchime sound at its volume for the open
 * ambience.
 */
class SoundsOnCreate11_28 internal constructor(private val parent: SoundsOnCreate11,
                                               private val soundsDialog: AlertDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = parent.sounds.manager
        val ft = fm.beginTransaction()
        wifragment = WindchimeFragment.newInstance(windchimeVol[amb].toFloat(), "param1")
        ft.add(R.id.container, wifragment)
        ft.commit()
        parent.sounds.count = parent.sounds.count + 1
        parent.sounds.hideAddBtn()
        soundsDialog.dismiss()
        addons.add("Windchime")
    }
}
