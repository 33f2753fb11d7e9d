package wafy.sounds.relaxingsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as a user does, and resets the state its screens share between tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTestBase {
  protected Context app;
  protected MainActivity main;

  @Before
  public void startApp() throws Exception {
    // Stands in for the phone's audio device. A long track: the shadow's looping at a track's end
    // stalls the looper when a test lets hours of timer run.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
    // The top-level state lives as long as the process, which Robolectric keeps between tests.
    for (Field f : MainActivityKt.class.getDeclaredFields()) {
      if (!Modifier.isStatic(f.getModifiers())) continue;
      f.setAccessible(true);
      if (f.get(null) instanceof float[]) Arrays.fill((float[]) f.get(null), 0.5f);
      else if (f.getType() == ArrayList.class) f.set(null, new ArrayList<String>());
      else if (f.getType() == boolean.class) f.setBoolean(null, false);
    }
    MainActivityKt.setIntersCount(0);
    MainActivityKt.setTimer_time(3100000L);
    app = ApplicationProvider.getApplicationContext();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps an ambience card; returns the activity it starts, or null. */
  protected Intent tapCard(int position) {
    RecyclerView cards = main.findViewById(R.id.rv_cards);
    cards.findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
    return shadowOf(main).getNextStartedActivity();
  }

  protected ActivityController<Sounds> open(Intent intent) {
    return Robolectric.buildActivity(Sounds.class, intent).setup();
  }

  /** Opens an ambience from its card, as a user does (Sea is card 0). */
  protected Sounds openAmbience(int position) {
    return open(tapCard(position)).get();
  }

  protected static AlertDialog picker(Sounds sounds) {
    sounds.findViewById(R.id.btnAdd).performClick();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Adds a sound through the picker. */
  protected static void pick(Sounds sounds, int soundButton) {
    picker(sounds).findViewById(soundButton).performClick();
    idle();
  }

  /** Moves a seek bar as a user's drag does. */
  protected static void drag(View bar, int progress) {
    ((SeekBar) bar).setProgress(progress);
    shadowOf((SeekBar) bar).getOnSeekBarChangeListener().onProgressChanged((SeekBar) bar, progress, true);
  }

  protected static List<Fragment> addonFragments(Sounds sounds) {
    return sounds.getSupportFragmentManager().getFragments();
  }

  /** The looping player of an added sound. */
  protected static MediaPlayer player(Fragment fragment) throws Exception {
    Class<?> owner = fragment instanceof AddonFragment ? AddonFragment.class : fragment.getClass();
    Field sound = owner.getDeclaredField("sound");
    sound.setAccessible(true);
    return (MediaPlayer) sound.get(fragment);
  }

  protected int notifications() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
  }

  protected AudioManager audio() {
    return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
  }
}
