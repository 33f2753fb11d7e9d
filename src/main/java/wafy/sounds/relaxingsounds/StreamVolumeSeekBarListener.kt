/*
 * Drives the system music stream volume from a seek bar, using the progress value directly as the
 * stream index and showing the system volume UI.
 */
package wafy.sounds.relaxingsounds

import android.media.AudioManager
import android.widget.SeekBar

class StreamVolumeSeekBarListener(private val audioM: AudioManager) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Ignores changes made from code, so setting the bar programmatically does not write the
        // volume back.
        if (fromUser) {
            audioM.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
