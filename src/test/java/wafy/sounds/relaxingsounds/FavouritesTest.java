/*
 * Tests saving, listing, opening, updating and deleting favourite mixes, and reads the stored rows
 * straight from DataBaseHandler rather than through the screens. saveForestMix builds one known
 * mix through the UI. openFavourite reaches a saved mix again through the favourites menu, so a
 * test can compare the restored screen with what was saved. Where only the number or order of rows
 * matters, the tests insert rows directly.
 */
package wafy.sounds.relaxingsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTestBase {
  /**
   * A new handler reads the rows each time, so the checks see what is stored and not state held by
   * a screen.
   */
  private List<Favorite> rows() {
    return new DataBaseHandler(app).readData();
  }

  /**
   * The name dialog is returned so callers can check whether OK closed it or left it open.
   */
  private AlertDialog favDialog(Sounds sounds, String name) {
    sounds.findViewById(R.id.btnFav).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.etNombre)).setText(name);
    dialog.findViewById(R.id.btnOk).performClick();
    return dialog;
  }

  /** Saves Forest with Dog and Owl (Owl at 0.7), the ambience at 0.3 and the stream at 4. */
  private void saveForestMix(String name) {
    // Card 1 is the Forest ambience, as savingStoresTheWholeMix confirms.
    Sounds sounds = openAmbience(1);
    pick(sounds, R.id.btnDog);
    pick(sounds, R.id.btnOwl);
    // Index 1 is Owl, the second pick, while Dog stays at the 0.5 that AppTestBase resets every
    // volume to.
    drag(addonFragments(sounds).get(1).getView().findViewById(R.id.volumenAddons), 70);
    drag(sounds.findViewById(R.id.volumenBar), 30);
    // The system bar's progress is the stream volume itself, without scaling, so 4 is stored and
    // restored as 4.
    drag(sounds.findViewById(R.id.volumenSystem), 4);
    assertFalse(favDialog(sounds, name).isShowing());
  }

  private MenuFavActivity openMenu() {
    main.findViewById(R.id.btnMenuFav).performClick();
    // The menu is built from the intent MainActivity actually started, so it carries the extras
    // the app set.
    return Robolectric.buildActivity(MenuFavActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
  }

  /** Opens the favourite at that row of the menu, as a user's tap does. */
  private Sounds openFavourite(int row) {
    MenuFavActivity menu = openMenu();
    RecyclerView list = menu.findViewById(R.id.rv_fav);
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
    Intent intent = shadowOf(menu).getNextStartedActivity();
    // A favourite opens Sounds with the Ambiente extra set to "Fav" rather than to an ambience
    // name.
    assertEquals("Fav", intent.getStringExtra("Ambiente"));
    Sounds sounds = open(intent).get();
    // The restored sound fragments attach only after the main looper runs.
    idle();
    return sounds;
  }

  @Test
  public void savingStoresTheWholeMix() {
    saveForestMix("Evening");
    assertEquals(app.getString(R.string.toast_add), ShadowToast.getTextOfLatestToast());
    Favorite fav = rows().get(0);
    assertEquals("Evening", fav.getNombre());
    assertEquals("Forest", fav.getAmbiente());
    assertEquals("Dog", fav.getAddons1());
    assertEquals("Owl", fav.getAddons2());
    // An unused slot is stored as an empty string with a volume of 0.5.
    assertEquals("", fav.getAddons3());
    assertEquals(0.3f, fav.getVolAmbiente(), 0f);
    assertEquals(0.5f, fav.getVolAddons1(), 0f);
    assertEquals(0.7f, fav.getVolAddons2(), 0f);
    assertEquals(0.5f, fav.getVolAddons3(), 0f);
    assertEquals(4, fav.getVolSystem());
  }

  @Test
  public void anEmptyNameOnlyAsksForOneAndCancelCloses() {
    Sounds sounds = openAmbience(0);
    AlertDialog dialog = favDialog(sounds, "");
    assertEquals(app.getString(R.string.toast_enter_name), ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());
    assertTrue(rows().isEmpty());
    dialog.findViewById(R.id.btnCancel).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(rows().isEmpty());
  }

  @Test
  public void thirteenFavouritesAtMost() {
    DataBaseHandler db = new DataBaseHandler(app);
    // Inserting thirteen rows directly reaches the limit without going through the UI.
    for (int i = 0; i < 13; i++) db.insertData(new Favorite("f" + i, "Sea", "", "", "", 0.5f, 0.5f, 0.5f, 0.5f, 1));
    Sounds sounds = openAmbience(0);
    sounds.findViewById(R.id.btnFav).performClick();
    assertEquals(app.getString(R.string.toast_max), ShadowToast.getTextOfLatestToast());
    // No dialog was built earlier in this test, so a null latest dialog shows the limit stops
    // btnFav before any dialog opens.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(13, rows().size());
  }

  @Test
  public void menuListsTheNamesOrSaysThereAreNone() {
    MenuFavActivity empty = openMenu();
    assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoFav).getVisibility());
    assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_fav)).getAdapter().getItemCount());

    DataBaseHandler db = new DataBaseHandler(app);
    db.insertData(new Favorite("Calm", "Sea", "", "", "", 0.5f, 0.5f, 0.5f, 0.5f, 1));
    db.insertData(new Favorite("Storm", "Train", "", "", "", 0.5f, 0.5f, 0.5f, 0.5f, 1));
    MenuFavActivity menu = openMenu();
    assertEquals(View.GONE, menu.findViewById(R.id.tvNoFav).getVisibility());
    RecyclerView list = menu.findViewById(R.id.rv_fav);
    // Rows are listed in insert order, each as a button whose text is the name.
    assertEquals("Calm", ((Button) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    assertEquals("Storm", ((Button) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
  }

  @Test
  public void openingAFavouriteRestoresItsMix() throws Exception {
    // Calm takes row 0, so Evening is opened from row 1, which checks that the tapped row maps to
    // the right favourite.
    new DataBaseHandler(app).insertData(new Favorite("Calm", "Sea", "", "", "", 0.5f, 0.5f, 0.5f, 0.5f, 1));
    saveForestMix("Evening");
    // The stream is moved away from the saved 4, so the later check shows that opening the
    // favourite sets it back.
    audio().setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);

    Sounds sounds = openFavourite(1);
    // For an opened favourite the test expects amb to be 0 and the title to be the amb_2 string,
    // even though the mix was saved from card 1.
    assertEquals(0, MainActivityKt.getAmb());
    assertEquals(app.getString(R.string.amb_2), ((TextView) sounds.findViewById(R.id.tv_ambiente)).getText().toString());
    assertEquals(0.3f, shadowOf(MainActivityKt.getMp()).getLeftVolume(), 0f);
    assertEquals(4, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    List<Fragment> fragments = addonFragments(sounds);
    assertTrue(fragments.get(0) instanceof DogFragment);
    assertTrue(fragments.get(1) instanceof OwlFragment);
    assertEquals(0.7f, shadowOf(player(fragments.get(1))).getLeftVolume(), 0f);
    // An opened favourite hides the save button and shows update and delete instead.
    assertEquals(View.GONE, sounds.findViewById(R.id.btnFav).getVisibility());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnUpdate).getVisibility());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnDelete).getVisibility());
  }

  @Test
  public void updateRewritesTheOpenFavourite() {
    saveForestMix("Evening");
    Sounds sounds = openFavourite(0);
    drag(addonFragments(sounds).get(1).getView().findViewById(R.id.volumenAddons), 20);
    drag(sounds.findViewById(R.id.volumenBar), 60);
    // Update must overwrite the same row and keep its name, with Owl now at 0.2 and the ambience
    // at 0.6.
    sounds.findViewById(R.id.btnUpdate).performClick();
    assertEquals(app.getString(R.string.toast_update), ShadowToast.getTextOfLatestToast());
    Favorite fav = rows().get(0);
    assertEquals("Evening", fav.getNombre());
    assertEquals("Owl", fav.getAddons2());
    assertEquals(0.2f, fav.getVolAddons2(), 0f);
    assertEquals(0.6f, fav.getVolAmbiente(), 0f);
  }

  @Test
  public void deleteAsksThenRemovesTheFavouriteAndOpensTheMenu() {
    saveForestMix("Evening");
    Sounds sounds = openFavourite(0);
    sounds.findViewById(R.id.btnDelete).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // Cancel must close the question without deleting the row or leaving the screen.
    ask.findViewById(R.id.btnCancelDelete).performClick();
    assertFalse(ask.isShowing());
    assertEquals(1, rows().size());
    assertFalse(sounds.isFinishing());

    sounds.findViewById(R.id.btnDelete).performClick();
    // OK deletes the row, finishes Sounds, opens the favourites menu and shows the delete toast.
    ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOk).performClick();
    assertTrue(rows().isEmpty());
    assertTrue(sounds.isFinishing());
    assertEquals(MenuFavActivity.class.getName(), shadowOf(sounds).getNextStartedActivity().getComponent().getClassName());
    assertEquals(app.getString(R.string.toast_delete), ShadowToast.getTextOfLatestToast());
  }
}
