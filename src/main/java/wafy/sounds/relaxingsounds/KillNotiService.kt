package wafy.sounds.relaxingsounds

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Started by Sounds. When the user swipes the app's task away, the playback notification goes too.
 */
class KillNotiService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        notiOn = false
        stopSelf()
    }
}
