/*
 * Deletes the selected favorite, then finishes the Sounds activity and starts MenuFavActivity.
 */
package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Toast

internal class ConfirmDeleteClickListener(
        private val parent: DeleteFavoriteClickListener,
        private val deleteDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The id comes from the cached dbFav list at index fav_indice, not from a fresh database
        // read.
        parent.db.element.deleteData(parent.dbFav.element[parent.sounds.fav_indice].id)
        // The toast and dismiss run after finish, still using the activity as context.
        parent.sounds.finish()
        val intent = Intent(parent.sounds, MenuFavActivity::class.java)
        parent.sounds.startActivity(intent)

        Toast.makeText(parent.sounds, R.string.toast_delete, Toast.LENGTH_SHORT).show()
        deleteDialog.dismiss()
    }
}
