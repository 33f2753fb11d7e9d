/*
 * Toggles playback when the notification's pause/play action arrives, using shared top-level
 * state. It flips onPause and calls playAll or pauseAll. It then posts the notification again,
 * under id 3000 on Android O and later or id 200 before, and swaps the on-screen button icon to
 * match.
 */
package wafy.sounds.relaxingsounds

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

/**
 * Clase asginada para recibir la accion boton pause/play de la notificacion.
 */
class BroadcasterPause : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Draws the icon for the new state, which is the opposite of onPause, before the flag is
        // flipped below.
        drawNotiButtonPausePlay(!onPause)
        Log.d("Pause", "Click")
        if(onPause) {
            playAll()
            onPause = false
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                notiManager.notify(3000, builder.build())
            } else{
                notiManager.notify(200, noti)
            }
            button?.setImageResource(R.drawable.ic_action_pause)
        }else{
            pauseAll()
            onPause = true
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                notiManager.notify(3000, builder.build())
            } else{
                notiManager.notify(200, noti)
            }
            button?.setImageResource(R.drawable.ic_action_play)
        }
    }
}
