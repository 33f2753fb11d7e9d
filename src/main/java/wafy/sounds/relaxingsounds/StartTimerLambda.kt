/*
 * Builds and shows the timer dialog and can be called either as a function object or through
 * showTimerDialog. OK passes the picked time to TimerAcceptClickListener. Cancel stops any running
 * countdown kept in the shared timer and timerActive state, then restores the timer icon.
 */
package wafy.sounds.relaxingsounds

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TimePicker

internal class StartTimerLambda(val sounds: Sounds) : () -> Unit {

    override fun invoke() {
        showTimerDialog()
    }

    @SuppressLint("InflateParams")
    fun showTimerDialog() {

        val dialogView = LayoutInflater
                .from(sounds)
                .inflate(R.layout.timer_dialog, null)

        // The picker uses 24-hour mode starting at 0:00, so the picked hours and minutes are read
        // as a duration rather than a clock time.
        dialogView.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        dialogView.findViewById<TimePicker>(R.id.timePicker).currentHour = 0
        dialogView.findViewById<TimePicker>(R.id.timePicker).currentMinute = 0
        val mBuilder = AlertDialog.Builder(sounds)
        mBuilder.setView(dialogView)
        val timerDialog = mBuilder.show()
        // Listener del boton aceptar del dialogo
        dialogView.findViewById<Button>(R.id.btnAceptar).setOnClickListener(TimerAcceptClickListener(this, dialogView, timerDialog))
        // Listener del boton de cancelar
        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            // Si hubiera un timer activo, lo cancelo
            if (timerActive) {
                // Swaps the countdown button back to the icon and clears the flag, so a later
                // accept does not cancel an already stopped timer.
                timer.cancel()
                sounds.findViewById<ImageButton>(R.id.btnTimer).visibility = View.VISIBLE
                sounds.findViewById<Button>(R.id.btnTimer2).visibility = View.GONE
                timerActive = false
            }
            // Closes the dialog whether or not a timer was running.
            timerDialog.dismiss()
        }
    }
}
