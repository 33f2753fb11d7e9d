/*
 * Tests the sleep timer on the Sounds screen by moving the main looper's clock forward. btnTimer
 * starts a countdown that btnTimer2 shows; tapping btnTimer2 opens a dialog whose time picker sets
 * a new length. When the time runs out, the main track and any added sounds pause, the
 * notification is removed and btnTimer comes back. The tests check the countdown text at chosen
 * points, and what accepting zero or cancelling does.
 */
package wafy.sounds.relaxingsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TimerTest extends AppTestBase {
  private static void wait(Duration time) {
    // Advances the main looper's clock by the given time and runs every task due in that span,
    // which includes the countdown ticks.
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  private static String countdown(Sounds sounds) {
    return ((Button) sounds.findViewById(R.id.btnTimer2)).getText().toString();
  }

  /** The ticks may land a millisecond late, which shows one second less. */
  private static void assertCountdown(Sounds sounds, String shown) {
    // The pattern lists both the exact text and the text one second lower; the real text is the
    // failure message.
    assertTrue(countdown(sounds), countdown(sounds).matches(shown));
  }

  /** Starts btnTimer's countdown, then taps it to open the timer dialog. */
  private static AlertDialog timerDialog(Sounds sounds, int hour, int minute) {
    // The dialog is opened from btnTimer2, which only shows after a countdown has started, so a
    // timer is already running when the picker is set.
    sounds.findViewById(R.id.btnTimer).performClick();
    idle();
    sounds.findViewById(R.id.btnTimer2).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    TimePicker picker = dialog.findViewById(R.id.timePicker);
    picker.setHour(hour);
    picker.setMinute(minute);
    return dialog;
  }

  @Test
  public void timerButtonCountsDownThenPausesEverything() throws Exception {
    Sounds sounds = openAmbience(0);
    pick(sounds, R.id.btnWolf);
    sounds.findViewById(R.id.btnTimer).performClick();
    wait(Duration.ofSeconds(5));
    // The starting length is 3,100,000 ms (51:40), so after 5 seconds the countdown shows
    // 00:51:35.
    assertEquals(View.GONE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer2).getVisibility());
    assertCountdown(sounds, "00:51:35|00:51:34");
    assertTrue(MainActivityKt.getTimerActive());

    // Goes well past the end of the countdown, so every player must have paused by now.
    wait(Duration.ofMillis(3100000));
    assertFalse(MainActivityKt.getMp().isPlaying());
    // The sound added with btnWolf pauses together with the main track.
    assertFalse(player(addonFragments(sounds).get(0)).isPlaying());
    assertEquals(0, notifications());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(View.GONE, sounds.findViewById(R.id.btnTimer2).getVisibility());
    assertFalse(MainActivityKt.getTimerActive());
    // The countdown running out leaves the chosen length unchanged.
    assertEquals(3100000L, MainActivityKt.getTimer_time());
  }

  @Test
  public void dialogSetsANewTimeAndShortensItsText() {
    Sounds sounds = openAmbience(0);
    timerDialog(sounds, 1, 30).findViewById(R.id.btnAceptar).performClick();
    // 1 h 30 min = 90 × 60,000 = 5,400,000 ms.
    assertEquals(5400000L, MainActivityKt.getFinalTimer());
    wait(Duration.ofSeconds(1));
    assertCountdown(sounds, "01:29:59|01:29:58");
    wait(Duration.ofMinutes(31).minusSeconds(1));
    // 31 minutes have passed, leaving 59:00; under an hour, the hour field is dropped from the
    // text.
    assertCountdown(sounds, "59:00|58:59");
    wait(Duration.ofMinutes(58).plusSeconds(15));
    // 89:15 has passed, leaving 45 seconds, shown as minutes and seconds.
    assertCountdown(sounds, "00:45|00:44");
    assertTrue(MainActivityKt.getMp().isPlaying());
    wait(Duration.ofSeconds(45));
    // The final 45 seconds reach exactly 90 minutes, and the track pauses.
    assertFalse(MainActivityKt.getMp().isPlaying());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(View.GONE, sounds.findViewById(R.id.btnTimer2).getVisibility());
  }

  @Test
  public void acceptingZeroStartsNoTimer() {
    Sounds sounds = openAmbience(0);
    AlertDialog dialog = timerDialog(sounds, 0, 0);
    dialog.findViewById(R.id.btnAceptar).performClick();
    assertFalse(dialog.isShowing());
    // Accepting 0:00 also ends the countdown started by timerDialog, and the two-hour wait
    // confirms that nothing fires later.
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(View.GONE, sounds.findViewById(R.id.btnTimer2).getVisibility());
    wait(Duration.ofHours(2));
    assertTrue(MainActivityKt.getMp().isPlaying());
  }

  @Test
  public void dialogCancelStopsTheRunningTimer() {
    Sounds sounds = openAmbience(0);
    AlertDialog dialog = timerDialog(sounds, 2, 0);
    dialog.findViewById(R.id.btnCancel).performClick();
    assertFalse(dialog.isShowing());
    // Cancel stops the running countdown as well as closing the dialog.
    assertFalse(MainActivityKt.getTimerActive());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(View.GONE, sounds.findViewById(R.id.btnTimer2).getVisibility());
    wait(Duration.ofHours(2));
    assertTrue(MainActivityKt.getMp().isPlaying());
  }
}
