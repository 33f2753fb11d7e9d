/*
 * Applies the ambient seek bar to mp as both left and right volume. It also stores the value in
 * ambVol[amb], which AddFavoriteClickListener later saves.
 */
package wafy.sounds.relaxingsounds

import android.widget.SeekBar

// BARRA DE VOLUMEN DEL SONIDO DE AMBIENTE
class VolumeSeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress is divided by 100, so 40 becomes 0.4f.
            val volumeNum = progress / 100f
            mp.setVolume(volumeNum, volumeNum)
            ambVol[amb] = volumeNum
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
