/*
 * Saves the current mix as a favorite when the dialog's OK button is pressed. It pads the selected
 * add-on names to three channels and looks up each one's volume. It then inserts a Favorite built
 * from the typed name, the ambient sound and its volume, the three channels and their volumes, and
 * the current music stream level, using the parent's database handler. The parent
 * ShowFavoriteDialogClickListener supplies the activity, the database and the AudioManager. An
 * empty name keeps the dialog open with a toast, and a saved favorite closes it.
 */
package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.media.AudioManager
import android.view.View
import android.widget.EditText
import android.widget.Toast

internal class AddFavoriteClickListener(
        private val parent: ShowFavoriteDialogClickListener,
        private val dialogView: View,
        private val favDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Canales vacios por defecto, volumen 0.5f si el canal no tiene sonido asociado
        var channels = arrayListOf("", "", "")
        if (addons.size == 3) {
            channels = addons
        } else if (addons.size == 2) {
            channels[0] = addons[0]
            channels[1] = addons[1]
            channels[2] = ""
        } else if (addons.size == 1) {
            channels[0] = addons[0]
            channels[1] = ""
            channels[2] = ""
        } else if (addons.size == 0) {
            channels[0] = ""
            channels[1] = ""
            channels[2] = ""
        }
        // Each slot starts at 0.5f. Only indexes that exist in addons are looked up, so the empty
        // padded slots keep 0.5f.
        val addonsVol = arrayListOf(0.5f, 0.5f, 0.5f)
        for (a in 0 until addons.size) {
            // A name with no branch here leaves its slot at 0.5f.
            when (addons[a]) {
                "Canario" -> addonsVol[a] = cafragment.volumen
                "Music1" -> addonsVol[a] = mu1fragment.volumen
                "HeavyRain" -> addonsVol[a] = hrfragment.volumen
                "Piano1" -> addonsVol[a] = p1fragment.volumen
                "Piano2" -> addonsVol[a] = p2fragment.volumen
                "Viento" -> addonsVol[a] = vfragment.volumen
                "LightRain" -> addonsVol[a] = lrfragment.volumen
                "Cricket" -> addonsVol[a] = crfragment.volumen
                "Dog" -> addonsVol[a] = sfragment.volumen
                "Ohm" -> addonsVol[a] = ohmfragment.volumen
                "Owl" -> addonsVol[a] = ofragment.volumen
                "Duck" -> addonsVol[a] = dfragment.volumen
                "Frog" -> addonsVol[a] = frfragment.volumen
                "Wolf" -> addonsVol[a] = wfragment.volumen
                "Bell1" -> addonsVol[a] = b1fragment.volumen
                "Bell2" -> addonsVol[a] = b2fragment.volumen
                "Drops" -> addonsVol[a] = drfragment.volumen
                "Gong1" -> addonsVol[a] = go1fragment.volumen
                "Gong2" -> addonsVol[a] = go2fragment.volumen
                "Thunder" -> addonsVol[a] = tfragment.volumen
                "Flauta1" -> addonsVol[a] = f1fragment.volumen
                "Flauta2" -> addonsVol[a] = f2fragment.volumen
                "Gaviota" -> addonsVol[a] = gafragment.volumen
                "Fireplace" -> addonsVol[a] = ffragment.volumen
                "Windchime" -> addonsVol[a] = wifragment.volumen
                "Arroyo" -> addonsVol[a] = afragment.volumen
                "Bamboo" -> addonsVol[a] = bamfragment.volumen
                "Coyote" -> addonsVol[a] = cofragment.volumen
                "Guitar1" -> addonsVol[a] = g1fragment.volumen
                "Guitar2" -> addonsVol[a] = g2fragment.volumen
                "Violin1" -> addonsVol[a] = v1fragment.volumen
            }
        }

        // The name is checked before saving. With no text, only the toast appears and the dialog
        // stays open.
        if (dialogView.findViewById<EditText>(R.id.etNombre).length() == 0) {
            Toast.makeText(parent.sounds, R.string.toast_enter_name, Toast.LENGTH_SHORT).show()
        }
        else {
            // Argument order is name, ambient sound, the three channel names, ambient volume, the
            // three channel volumes, then the current music stream volume.
            parent.db.element.insertData(

                Favorite(

                    dialogView.findViewById<EditText>(R.id.etNombre).text.toString(),
                    parent.sounds.ambiente, channels[0], channels[1], channels[2],
                    ambVol[amb],
                    // Canal 1
                    addonsVol[0],
                    // Canal 2
                    addonsVol[1],
                    // Canal 3
                    addonsVol[2],
                    parent.audioM.getStreamVolume(AudioManager.STREAM_MUSIC)

                )

            )

            Toast.makeText(parent.sounds, R.string.toast_add, Toast.LENGTH_SHORT).show()
            // Reached only after the insert call, so the dialog closes only when something was
            // saved.
            favDialog.dismiss()
        }
    }
}
