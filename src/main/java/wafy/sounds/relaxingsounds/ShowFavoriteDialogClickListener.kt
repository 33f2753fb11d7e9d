/*
 * Handles the add-to-favorites button. It re-reads every favorite into the shared dbFav holder,
 * then either opens the naming dialog or refuses with a toast. The OK button saves through
 * AddFavoriteClickListener, which reads sounds, db and audioM back through this object.
 */
package wafy.sounds.relaxingsounds

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class ShowFavoriteDialogClickListener(
        val sounds: Sounds,
        val dbFav: Ref.ObjectRef<List<Favorite>>,
        val db: Ref.ObjectRef<DataBaseHandler>,
        val audioM: AudioManager
) : View.OnClickListener {

    @SuppressLint("InflateParams")
    override fun onClick(v: View) {

        // Si se pulsa el boton de Add to Favorites
        dbFav.element = db.element.readData()

        // The limit is 13 rows. With 12 stored the dialog still opens, and with 13 only the toast
        // appears.
        if (dbFav.element.size < 13) {
            val favLayout = LayoutInflater.from(sounds).inflate(R.layout.fav_dialog, null)
            val favBuilder = AlertDialog.Builder(sounds)

            favBuilder.setView(favLayout)
            // Muestro el dialogo
            val favDialog = favBuilder.show()
            favLayout.findViewById<Button>(R.id.btnCancel).setOnClickListener(CancelFavoriteClickListener(favDialog))
            // The inflated layout is passed along so the save listener can read the name field
            // from it.
            favLayout.findViewById<Button>(R.id.btnOk).setOnClickListener(AddFavoriteClickListener(this, favLayout, favDialog))
        } else {
            Toast.makeText(sounds, R.string.toast_max, Toast.LENGTH_SHORT).show()
        }
    }
}
