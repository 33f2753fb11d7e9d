package wafy.sounds.relaxingsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README): opens the app as the launcher does, prints the texts its screen shows and
 * saves a screenshot to target/screenshot-main.png; then opens the first ambience, adds two sounds,
 * prints that screen's and the notification's texts, and saves target/screenshot-sounds.png.
 * Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
  @Test
  public void start() throws Exception {
    // Stands in for the phone's audio device.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    android.content.Context app = ApplicationProvider.getApplicationContext();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    show(main, "target/screenshot-main.png");

    // Then as a user goes on: the first card, and two sounds added from the picker.
    RecyclerView cards = main.findViewById(R.id.rv_cards);
    cards.findViewHolderForAdapterPosition(0).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Sounds sounds = Robolectric.buildActivity(Sounds.class, shadowOf(main).getNextStartedActivity()).setup().get();
    for (int sound : new int[] {R.id.btnOwl, R.id.btnBamboo}) {
      sounds.findViewById(R.id.btnAdd).performClick();
      ShadowAlertDialog.getLatestAlertDialog().findViewById(sound).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    System.out.println("---");
    show(sounds, "target/screenshot-sounds.png");
    System.out.println("--- notification");
    printTexts(MainActivityKt.getBigNotification().apply(app, null));
  }

  private static void show(Activity activity, String path) throws Exception {
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    File png = new File(path);
    try (FileOutputStream out = new FileOutputStream(png)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
