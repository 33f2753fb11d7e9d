/*
 * Drives the add-sound flow through AppTestBase's helpers, which tap cards and picker buttons as a
 * user does and reset the shared top-level state before each test. Each test checks what a pick
 * changes: the fragment added to the Sounds screen, the count, the addons list of keys and the
 * player volume. The tests expect the per-sound volume arrays to be indexed at card position plus
 * one, so card 0 reads getDogVol()[1] and card 3 writes getCoyoteVol()[4].
 */
package wafy.sounds.relaxingsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AddSoundsTest extends AppTestBase {
  @Test
  public void pickingASoundAddsItPlayingAtTheAmbienceVolumeAndDisablesItsButton() throws Exception {
    // Index 1 belongs to card 0, and AppTestBase set every other slot to 0.5, so a volume of 0.2
    // can only come from this slot.
    MainActivityKt.getDogVol()[1] = 0.2f;
    Sounds sounds = openAmbience(0);
    AlertDialog dialog = picker(sounds);
    dialog.findViewById(R.id.btnDog).performClick();
    // The fragment transaction is committed rather than run at once, so the main looper must idle
    // before the fragment is attached and its player has started.
    idle();
    assertFalse(dialog.isShowing());
    assertEquals(1, sounds.getCount());
    assertEquals(Arrays.asList("Dog"), MainActivityKt.getAddons());
    Fragment dog = addonFragments(sounds).get(0);
    assertTrue(dog instanceof DogFragment);
    assertTrue(player(dog).isPlaying());
    assertEquals(0.2f, shadowOf(player(dog)).getLeftVolume(), 0f);
    // The seek bar shows the volume times 100, so 0.2 gives a progress of 20.
    assertEquals(20, ((SeekBar) dog.getView().findViewById(R.id.volumenAddons)).getProgress());

    // A fresh dialog is built on each press, so Dog's button is disabled because "Dog" is now in
    // addons.
    AlertDialog again = picker(sounds);
    assertFalse(again.findViewById(R.id.btnDog).isEnabled());
    assertTrue(again.findViewById(R.id.btnDuck).isEnabled());
  }

  @Test
  public void everyPickerButtonAddsItsOwnSound() {
    int[] buttons = {R.id.btnGuitar1, R.id.btnGuitar2, R.id.btnViolin1, R.id.btnMusic1, R.id.btnFlauta1,
        R.id.btnFlauta2, R.id.btnPiano1, R.id.btnPiano2, R.id.btnLightRain, R.id.btnHeavyRain, R.id.btnDog,
        R.id.btnDuck, R.id.btnFireplace, R.id.btnCanario, R.id.btnCoyote, R.id.btnCricket, R.id.btnFrog,
        R.id.btnGaviota, R.id.btnWolf, R.id.btnArroyo, R.id.btnThunder, R.id.btnViento, R.id.btnDrops,
        R.id.btnBell1, R.id.btnBell2, R.id.btnGong1, R.id.btnGong2, R.id.btnWindchime, R.id.btnOhm,
        R.id.btnOwl, R.id.btnBamboo};
    String[] keys = {"Guitar1", "Guitar2", "Violin1", "Music1", "Flauta1", "Flauta2", "Piano1", "Piano2",
        "LightRain", "HeavyRain", "Dog", "Duck", "Fireplace", "Canario", "Coyote", "Cricket", "Frog",
        "Gaviota", "Wolf", "Arroyo", "Thunder", "Viento", "Drops", "Bell1", "Bell2", "Gong1", "Gong2",
        "Windchime", "Ohm", "Owl", "Bamboo"};
    // The exit button undoes each pick before the next one, so addons holds one key at a time and
    // the count never reaches 3.
    Sounds sounds = openAmbience(2);
    for (int i = 0; i < buttons.length; i++) {
      pick(sounds, buttons[i]);
      assertEquals(Arrays.asList(keys[i]), MainActivityKt.getAddons());
      Fragment added = addonFragments(sounds).get(0);
      String name = added.getClass().getSimpleName();
      // This uses startsWith rather than an exact name because a class need not be the key plus
      // Fragment: the key Frog is served by FrogsFragment.
      assertTrue(name, name.startsWith(keys[i]));
      added.getView().findViewById(R.id.btnExit).performClick();
      idle();
    }
    assertTrue(addonFragments(sounds).isEmpty());
  }

  @Test
  public void addButtonHidesAtThreeAndExitRemovesASound() {
    Sounds sounds = openAmbience(0);
    pick(sounds, R.id.btnOwl);
    pick(sounds, R.id.btnOhm);
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnAdd).getVisibility());
    pick(sounds, R.id.btnBamboo);
    assertEquals(3, sounds.getCount());
    assertEquals(View.GONE, sounds.findViewById(R.id.btnAdd).getVisibility());

    // Removing the middle sound, Ohm, checks that the other two keep their order and that dropping
    // below 3 shows the add button again.
    addonFragments(sounds).get(1).getView().findViewById(R.id.btnExit).performClick();
    idle();
    assertEquals(2, sounds.getCount());
    assertEquals(Arrays.asList("Owl", "Bamboo"), MainActivityKt.getAddons());
    assertEquals(2, addonFragments(sounds).size());
    assertEquals(View.VISIBLE, sounds.findViewById(R.id.btnAdd).getVisibility());
  }

  @Test
  public void reopeningAnAmbienceBringsBackItsSoundsAtTheirVolumes() throws Exception {
    ActivityController<Sounds> first = open(tapCard(3));
    pick(first.get(), R.id.btnCoyote);
    pick(first.get(), R.id.btnFrog);
    // Coyote was picked first, so it is fragment 0, and dragging it to 80 should store 0.8.
    drag(addonFragments(first.get()).get(0).getView().findViewById(R.id.volumenAddons), 80);
    first.pause().stop().destroy();
    // After the screen is destroyed, card 3's slot holds 0.8 while the next slot keeps the reset
    // 0.5.
    assertEquals(0.8f, MainActivityKt.getCoyoteVol()[4], 0f);
    assertEquals(0.5f, MainActivityKt.getCoyoteVol()[5], 0f);

    // Another ambience starts with its own empty list.
    ActivityController<Sounds> other = open(tapCard(4));
    assertTrue(addonFragments(other.get()).isEmpty());
    other.pause().stop().destroy();

    Sounds again = openAmbience(3);
    idle();
    List<Fragment> fragments = addonFragments(again);
    assertEquals(2, again.getCount());
    assertTrue(fragments.get(0) instanceof CoyoteFragment);
    assertTrue(fragments.get(1) instanceof FrogsFragment);
    assertEquals(0.8f, shadowOf(player(fragments.get(0))).getLeftVolume(), 0f);
    assertEquals(80, ((SeekBar) fragments.get(0).getView().findViewById(R.id.volumenAddons)).getProgress());
  }

  @Test
  public void recreatingTheScreenKeepsOneOfEachSoundAtItsVolume() throws Exception {
    ActivityController<Sounds> controller = open(tapCard(0));
    pick(controller.get(), R.id.btnFrog);
    pick(controller.get(), R.id.btnWolf);
    drag(addonFragments(controller.get()).get(0).getView().findViewById(R.id.volumenAddons), 80);
    // Recreation restores the fragments from saved state, and the checks below show they are not
    // added again on top: there are still two fragments and a count of 2.
    Sounds sounds = controller.recreate().get();
    idle();
    List<Fragment> fragments = addonFragments(sounds);
    assertEquals(2, fragments.size());
    assertEquals(2, sounds.getCount());
    assertEquals(0.8f, shadowOf(player(fragments.get(0))).getLeftVolume(), 0f);
    assertEquals(80, ((SeekBar) fragments.get(0).getView().findViewById(R.id.volumenAddons)).getProgress());
    // One press stops the players that came back with the new activity, so the play button reaches
    // the restored fragments.
    sounds.findViewById(R.id.btnPlay).performClick();
    for (Fragment f : fragments) assertFalse(player(f).isPlaying());
  }

  @Test
  public void playButtonReachesTheAddedSounds() throws Exception {
    Sounds sounds = openAmbience(0);
    pick(sounds, R.id.btnPiano1);
    pick(sounds, R.id.btnCricket);
    // The play button toggles: the first press stops every added player and the second starts them
    // again.
    sounds.findViewById(R.id.btnPlay).performClick();
    for (Fragment f : addonFragments(sounds)) assertFalse(player(f).isPlaying());
    sounds.findViewById(R.id.btnPlay).performClick();
    for (Fragment f : addonFragments(sounds)) assertTrue(player(f).isPlaying());
  }
}
