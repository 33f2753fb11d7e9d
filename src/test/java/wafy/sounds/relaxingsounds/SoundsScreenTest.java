/*
 * Tests the Sounds screen: opening an ambience, its two volume bars, the play button, the
 * notification's pause and stop broadcasts, and the service that clears the notification. The
 * app's shared state lives in top-level Kotlin properties read through MainActivityKt, such as the
 * player, the ambience index, the per-ambience volumes and the timer flag. The tests check that
 * state together with the views and the number of posted notifications.
 */
package wafy.sounds.relaxingsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

public class SoundsScreenTest extends AppTestBase {
  private static int icon(Sounds sounds) {
    // Reports which drawable resource the play button's current image was made from, so the tests
    // can tell the play icon from the pause icon.
    return shadowOf(((ImageButton) sounds.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void openingAnAmbiencePlaysItsTrackAtItsSavedVolumeAndPostsTheNotification() {
    // Card position 1 is ambience 2 (see the assertion that follows), so this is the slot its
    // volume is read from.
    MainActivityKt.getAmbVol()[2] = 0.3f;
    Sounds sounds = openAmbience(1);
    assertEquals(app.getString(R.string.amb_2), ((TextView) sounds.findViewById(R.id.tv_ambiente)).getText().toString());
    assertEquals(2, MainActivityKt.getAmb());
    assertTrue(MainActivityKt.getMp().isPlaying());
    assertTrue(MainActivityKt.getMp().isLooping());
    assertEquals(0.3f, shadowOf(MainActivityKt.getMp()).getLeftVolume(), 0f);
    // The bar shows the volume times 100, so 0.3 becomes progress 30.
    assertEquals(30, ((SeekBar) sounds.findViewById(R.id.volumenBar)).getProgress());
    assertEquals(1, notifications());
    assertEquals(View.GONE, sounds.findViewById(R.id.adViewSounds).getVisibility());
    Intent service = shadowOf(sounds).getNextStartedService();
    assertEquals(KillNotiService.class.getName(), service.getComponent().getClassName());
  }

  @Test
  public void ambienceVolumeBarSetsTheTrackAndIsKeptForThatAmbience() {
    Sounds sounds = openAmbience(0);
    drag(sounds.findViewById(R.id.volumenBar), 40);
    assertEquals(0.4f, shadowOf(MainActivityKt.getMp()).getLeftVolume(), 0f);
    // Card 0 is ambience 1, so only slot 1 takes the new 0.4, and slot 2 keeps 0.5.
    assertEquals(0.4f, MainActivityKt.getAmbVol()[1], 0f);
    assertEquals(0.5f, MainActivityKt.getAmbVol()[2], 0f);
  }

  @Test
  public void systemVolumeBarSetsTheMusicStreamAndFollowsOutsideChanges() {
    Sounds sounds = openAmbience(0);
    SeekBar bar = sounds.findViewById(R.id.volumenSystem);
    // The bar's range is the stream's own range, so progress 3 is stream index 3 and no scaling is
    // involved.
    assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
    drag(bar, 3);
    assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_MUSIC));

    // Changed outside the app: the settings observer brings it to the bar.
    audio().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    // The observer is registered on the system settings URI, so this notification, delivered by
    // the idle that follows, brings the new stream value 7 to the bar.
    app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
    idle();
    assertEquals(7, bar.getProgress());

    // The system's volume broadcast does too.
    app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
        .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 5));
    // This time the bar takes 5 from the broadcast's extra, not from the stream.
    idle();
    assertEquals(5, bar.getProgress());
  }

  @Test
  public void playButtonPausesAndResumesWithTheNotification() {
    Sounds sounds = openAmbience(0);
    sounds.findViewById(R.id.btnPlay).performClick();
    assertFalse(MainActivityKt.getMp().isPlaying());
    // Pausing from the screen removes the notification, unlike pausing from the notification,
    // which keeps it.
    assertEquals(0, notifications());
    assertEquals(R.drawable.ic_action_play, icon(sounds));

    sounds.findViewById(R.id.btnPlay).performClick();
    assertTrue(MainActivityKt.getMp().isPlaying());
    assertEquals(1, notifications());
    assertEquals(R.drawable.ic_action_pause, icon(sounds));
  }

  @Test
  public void notificationPauseAndStopButtons() {
    Sounds sounds = openAmbience(0);
    // The pause broadcast toggles: this first one pauses, sets the paused flag and leaves the
    // notification posted, and the second one resumes.
    app.sendBroadcast(new Intent(app, BroadcasterPause.class));
    idle();
    assertFalse(MainActivityKt.getMp().isPlaying());
    assertTrue(MainActivityKt.getOnPause());
    assertEquals(1, notifications());
    assertEquals(R.drawable.ic_action_play, icon(sounds));

    app.sendBroadcast(new Intent(app, BroadcasterPause.class));
    idle();
    assertTrue(MainActivityKt.getMp().isPlaying());
    assertEquals(R.drawable.ic_action_pause, icon(sounds));

    // Starts the timer first, so the stop broadcast is also shown to cancel it and bring btnTimer
    // back.
    sounds.findViewById(R.id.btnTimer).performClick();
    app.sendBroadcast(new Intent(app, BroadcasterStop.class));
    idle();
    assertFalse(MainActivityKt.getMp().isPlaying());
    assertEquals(0, notifications());
    assertFalse(MainActivityKt.getTimerActive());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnTimer).getVisibility());
    assertEquals(R.drawable.ic_action_play, icon(sounds));
  }

  @Test
  public void removingTheTaskClearsTheNotification() {
    openAmbience(0);
    assertEquals(1, notifications());
    // Built directly rather than through the start request checked earlier, because only its
    // onTaskRemoved is under test.
    KillNotiService service = Robolectric.buildService(KillNotiService.class).create().get();
    service.onTaskRemoved(new Intent());
    assertEquals(0, notifications());
  }
}
