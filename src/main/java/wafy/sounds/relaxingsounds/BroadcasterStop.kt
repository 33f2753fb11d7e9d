/*
 * Handles the notification's stop action. It pauses every sound, cancels a running timer and
 * restores its views, and resets the button to the play icon. Finally it clears all notifications
 * and sets notiOn to false.
 */
package wafy.sounds.relaxingsounds

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

/**
 * Clase asginada para recibir la accion boton de stop de la notificacion.
 */
class BroadcasterStop : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        pauseAll()

        if(timerActive)
        {
            // Cancelling brings back soundTimer and hides soundTimer2.
            timer.cancel()
            soundTimer?.visibility = View.VISIBLE
            soundTimer2?.visibility = View.GONE
            timerActive = false
        }

        button?.setImageResource(R.drawable.ic_action_play)

        // If this call throws, the catch gets a NotificationManager from the context and retries.
        // A null context makes that cast throw as well.
        try {
            notiManager.cancelAll()
        } catch(e: Exception){
            notiManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notiManager.cancelAll()
        }
        notiOn = false
        Log.d("Notification", "OK")
    }
}
