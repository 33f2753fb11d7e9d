package wafy.sounds.relaxingsounds

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log

class BroadcasterSystemVol : BroadcastReceiver(){
    /**
     * Copies the music stream volume straight into sysVol as progress.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val volume: Int?
        val bundle : Bundle? = intent?.extras
        if(bundle != null){
            // A missing key reads as 0.
            volume = bundle.getInt("android.media.EXTRA_VOLUME_STREAM_VALUE")
        } else{
            volume = null
        }
        // Before sysVolInit is set, events are only logged; after it, an intent without extras
        // throws.
        if(sysVolInit) {
            if(volume!=null) {
                // Other streams' changes come too; only the music stream's level goes on sysVol.
                if(intent?.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC) == AudioManager.STREAM_MUSIC)
                    sysVol.progress = volume
            }
            else{
                throw(NullPointerException())
            }
        }
        Log.d("Vol", "Press"+volume)
    }

}
