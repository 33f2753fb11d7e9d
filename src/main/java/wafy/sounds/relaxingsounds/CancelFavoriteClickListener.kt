/*
 * Dismisses the supplied AlertDialog whenever the view this listener is attached to is clicked.
 */
package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

class CancelFavoriteClickListener internal constructor(private val favDialog: AlertDialog)
    : View.OnClickListener {
    /**
     * The clicked view is ignored, so a null view still dismisses the dialog.
     */
    override fun onClick(v: View?) {
        favDialog.dismiss()
    }
}
