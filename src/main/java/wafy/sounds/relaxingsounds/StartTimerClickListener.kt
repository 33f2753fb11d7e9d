/*
 * Opens the timer dialog through the shared StartTimerLambda on each click.
 */
package wafy.sounds.relaxingsounds

import android.view.View

internal class StartTimerClickListener(
        private val startTimer: StartTimerLambda
) : View.OnClickListener {

    override fun onClick(v: View) {
        startTimer.showTimerDialog()
    }
}
