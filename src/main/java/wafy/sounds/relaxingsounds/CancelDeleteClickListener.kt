/*
 * Closes the delete confirmation dialog without touching the database, so the favorite stays.
 */
package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View

internal class CancelDeleteClickListener(
        private val deleteDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        deleteDialog.dismiss()
    }
}
