/*
 * Counts down the chosen duration once per second and writes the remaining time into the btnTimer2
 * button. On finish it pauses all sounds, clears notifications and restores the play and timer
 * icons. It reaches the activity through parent.parent, which is the accept listener's
 * StartTimerLambda.
 */
package wafy.sounds.relaxingsounds

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import java.util.concurrent.TimeUnit

@SuppressLint("DefaultLocale")
internal class TimerCountDown(
        private val parent: TimerAcceptClickListener,
        millisInFuture: Long,
        countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // Playback stops first, then the paused flag, notifications and buttons are updated to
        // match.
        pauseAll()
        onPause = true
        notiManager.cancelAll()
        parent.parent.sounds.findViewById<ImageButton>(R.id.btnPlay).setImageResource(R.drawable.ic_action_play)
        parent.parent.sounds.findViewById<ImageButton>(R.id.btnTimer).visibility = View.VISIBLE
        parent.parent.sounds.findViewById<Button>(R.id.btnTimer2).visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Splits the milliseconds into hours, minutes within the hour and seconds within the
        // minute. For example, 3,725,000 ms gives 01:02:05.
        val time = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS
                        .toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        // Under one hour every 00: is removed, so 125,000 ms turns 00:02:05 into 02:05.
        if (3600000 > millisUntilFinished) {
            // Under a minute the leading 00:00 collapses to 00, so 00:00:45 becomes 00:45.
            if (millisUntilFinished < 60000) {
                parent.parent.sounds.findViewById<Button>(R.id.btnTimer2).text = time.replace("00:00", "00")
            } else {
                parent.parent.sounds.findViewById<Button>(R.id.btnTimer2).text = time.replace("00:", "")
            }
        } else {
            parent.parent.sounds.findViewById<Button>(R.id.btnTimer2).text = time
        }
    }
}
