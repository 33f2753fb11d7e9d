/*
 * Tests the launch screen: its list of ambience cards, the extra each card sends to the Sounds
 * screen, the interstitial that every fourth tap shows before opening a screen, and the favourites
 * button. Each test reads the main activity and app that the AppTestBase base class provides.
 */
package wafy.sounds.relaxingsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;

public class LaunchTest extends AppTestBase {
  /**
   * The extra values, in card order: position 0 is "Sea" and position 11 is "Bathtub".
   */
  private static final String[] AMBIENTES = {"Sea", "Forest", "Fogata", "Arroyo", "Forest_Night",
      "Playground", "Cueva", "Train", "Rain_Window", "Montana", "Waves", "Bathtub"};

  @Test
  public void showsTheTwelveAmbiencesAndEachCardOpensItsOwn() {
    RecyclerView cards = main.findViewById(R.id.rv_cards);
    assertEquals(12, cards.getAdapter().getItemCount());
    for (int i = 0; i < 12; i++) {
      TextView title = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_title);
      // Title resources are named from 1, so adapter position 0 must show amb_1 and position 11
      // must show amb_12.
      assertEquals(app.getString(app.getResources().getIdentifier("amb_" + (i + 1), "string", app.getPackageName())),
          title.getText().toString());
      Intent opened = tapCard(i);
      assertEquals(Sounds.class.getName(), opened.getComponent().getClassName());
      assertEquals(AMBIENTES[i], opened.getStringExtra("Ambiente"));
    }
  }

  @Test
  public void everyFourthTapShowsALoadedInterstitialFirst() {
    MainActivityKt.getMyInters().setLoaded(true);
    for (int i = 0; i < 3; i++) {
      assertEquals("Sea", tapCard(0).getStringExtra("Ambiente"));
    }
    // The fourth tap shows the ad; the screen opens once the ad is closed.
    RecyclerView cards = main.findViewById(R.id.rv_cards);
    cards.findViewHolderForAdapterPosition(11).itemView.performClick();
    assertNull(shadowOf(main).getNextStartedActivity());
    // Runs the posted onAdClosed, which starts the activity for card 11.
    idle();
    assertEquals("Bathtub", shadowOf(main).getNextStartedActivity().getStringExtra("Ambiente"));
    // After the ad, the tap count is back to 0, so the next three taps open directly again.
    assertEquals(0, MainActivityKt.getIntersCount());
  }

  @Test
  public void favouritesButtonOpensTheMenu() {
    main.findViewById(R.id.btnMenuFav).performClick();
    assertEquals(MenuFavActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }
}
