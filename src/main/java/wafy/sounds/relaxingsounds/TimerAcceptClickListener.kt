package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TimePicker

// Listener del boton ACEPTAR
internal class TimerAcceptClickListener(
        val parent: StartTimerLambda,
        private val dialogView: View,
        private val timerDialog: AlertDialog
) : View.OnClickListener {

    /**
     * Converts the picked hours and minutes to milliseconds. For example, 1 h 30 min gives
     * 3,600,000 + 1,800,000 = 5,400,000 ms.
     */
    override fun onClick(v: View) {
        // Paso el tiempo de horas y minutos a milisegundos
        timerHour = dialogView.findViewById<TimePicker>(R.id.timePicker).currentHour * 3600000L
        timerMinute = dialogView.findViewById<TimePicker>(R.id.timePicker).currentMinute * 60000L
        finalTimer = timerHour + timerMinute
        // Si ya hay un timer activo, utilizo la funcion CANCEL para eliminarlo al crear uno nuevo
        if (timerActive) {
            timer.cancel()
            timerActive = false
        }

        // Si el timer es diferente a 0, se inicia
        if (finalTimer != 0L) {
            // Ticks every second to refresh the countdown text.
            timer = TimerCountDown(this, finalTimer, 1000L)
            timer.start()
            // marco el timer como activo
            timerActive = true
            // muestro el boton con la cuenta atras en lugar del icono del timer
            parent.sounds.findViewById<ImageButton>(R.id.btnTimer).visibility = View.GONE
            parent.sounds.findViewById<Button>(R.id.btnTimer2).visibility = View.VISIBLE
        } else {
            parent.sounds.findViewById<ImageButton>(R.id.btnTimer).visibility = View.VISIBLE
            parent.sounds.findViewById<Button>(R.id.btnTimer2).visibility = View.GONE
        }
        timerDialog.dismiss()
    }
}
