/*
 * Asks for confirmation before removing a favorite. OK hands off to ConfirmDeleteClickListener and
 * cancel to CancelDeleteClickListener, and both receive the shown dialog so either can dismiss it.
 * The activity and both Ref holders are public properties because the confirm listener reads them
 * through this object.
 */
package wafy.sounds.relaxingsounds

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import kotlin.jvm.internal.Ref

internal class DeleteFavoriteClickListener(
        val sounds: Sounds,
        val db: Ref.ObjectRef<DataBaseHandler>,
        val dbFav: Ref.ObjectRef<List<Favorite>>
) : View.OnClickListener {

    /**
     * The layout is inflated with a null root, which is the warning being suppressed. The dialog
     * supplies the parent.
     */
    @SuppressLint("InflateParams")
    override fun onClick(v: View) {
        // Pregunto primero si realmente quiere borrarlo con un cuadro de dialogo

        val deleteLayout = LayoutInflater.from(sounds).inflate(R.layout.delete_dialog, null)
        val deleteBuilder = AlertDialog.Builder(sounds)
        deleteBuilder.setView(deleteLayout)
        // Muestro el dialogo de BORRAR
        val deleteDialog = deleteBuilder.show()
        // Boton de aceptar
        deleteLayout.findViewById<Button>(R.id.btnOk).setOnClickListener(ConfirmDeleteClickListener(this, deleteDialog))
        // Listeners are attached after show, using the same inflated layout the dialog displays.
        deleteLayout.findViewById<Button>(R.id.btnCancelDelete).setOnClickListener(CancelDeleteClickListener(deleteDialog))

    }
}
