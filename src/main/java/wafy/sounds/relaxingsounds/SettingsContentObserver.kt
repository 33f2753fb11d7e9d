package wafy.sounds.relaxingsounds

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

/**
 * Watches the system settings while the Sounds screen is resumed, and hands the music stream
 * volume to the screen's system volume bar on every change.
 */
class SettingsContentObserver(private val sounds: Sounds, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val audioM = sounds.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        sounds.modifySystemVol(audioM.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
