/*
 * Opens the sound picker when the add button is clicked, and adds the chosen sound to the Sounds
 * screen. Each click inflates a new dialog. Every button whose key is already in the shared addons
 * list is disabled, and every button gets its per-sound listener. When clicked, a listener builds
 * its fragment from that sound's volume array, indexed by amb. It then calls back addSound, which
 * commits the fragment, raises sounds.count, calls hideAddBtn, dismisses the dialog and records
 * the key in addons. Because the key is recorded, the next opening shows that button disabled.
 */
package wafy.sounds.relaxingsounds

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment

/**
 * Keeps the Sounds activity for two jobs: it is the context that inflates and builds the dialog,
 * and addSound uses its fragment manager, count and hideAddBtn.
 */
class ShowSoundsDialogClickListener internal constructor(val sounds: Sounds)
    : View.OnClickListener {
    /**
     * Nothing is cached between clicks. The view, the dialog and the enabled states are rebuilt
     * each time, so the picker always reflects addons as it stands when it opens.
     */
    override fun onClick(v: View?) {
        val factory = LayoutInflater.from(sounds)
        // The null parent is needed because the view's real parent is the dialog built next, not a
        // view in the activity.
        val soundsView = factory.inflate(R.layout.sounds_dialog, null)
        val builder = AlertDialog.Builder(sounds)
        builder.setView(soundsView)
        // show() creates the dialog, displays it and returns it. That one instance is handed to
        // every listener so that addSound can close it after a pick.
        val soundsDialog = builder.show()
        // Sounds already added cannot be picked again
        var btn = soundsView.findViewById(R.id.btnDog) as ImageButton
        // The key in each contains check must be the exact string the matching listener passes to
        // addSound. For example, btnFrog checks "Frog", which AddFrogClickListener adds even
        // though its fragment class is FrogsFragment. A mismatch would leave the button enabled
        // after its sound is added.
        btn.isEnabled = !addons.contains("Dog")
        btn = soundsView.findViewById(R.id.btnDuck) as ImageButton
        btn.isEnabled = !addons.contains("Duck")
        btn = soundsView.findViewById(R.id.btnFireplace) as ImageButton
        btn.isEnabled = !addons.contains("Fireplace")
        btn = soundsView.findViewById(R.id.btnGuitar1) as ImageButton
        btn.isEnabled = !addons.contains("Guitar1")
        btn = soundsView.findViewById(R.id.btnGuitar2) as ImageButton
        btn.isEnabled = !addons.contains("Guitar2")
        btn = soundsView.findViewById(R.id.btnPiano1) as ImageButton
        btn.isEnabled = !addons.contains("Piano1")
        btn = soundsView.findViewById(R.id.btnPiano2) as ImageButton
        btn.isEnabled = !addons.contains("Piano2")
        btn = soundsView.findViewById(R.id.btnViolin1) as ImageButton
        btn.isEnabled = !addons.contains("Violin1")
        btn = soundsView.findViewById(R.id.btnFlauta1) as ImageButton
        btn.isEnabled = !addons.contains("Flauta1")
        btn = soundsView.findViewById(R.id.btnFlauta2) as ImageButton
        btn.isEnabled = !addons.contains("Flauta2")
        btn = soundsView.findViewById(R.id.btnCanario) as ImageButton
        btn.isEnabled = !addons.contains("Canario")
        btn = soundsView.findViewById(R.id.btnCoyote) as ImageButton
        btn.isEnabled = !addons.contains("Coyote")
        btn = soundsView.findViewById(R.id.btnCricket) as ImageButton
        btn.isEnabled = !addons.contains("Cricket")
        btn = soundsView.findViewById(R.id.btnFrog) as ImageButton
        btn.isEnabled = !addons.contains("Frog")
        btn = soundsView.findViewById(R.id.btnGaviota) as ImageButton
        // Here too the key is the singular "Gaviota", while the fragment class is GaviotasFragment
        // and the volume array is gaviotasVol. Only the key string ties this check to the
        // listener.
        btn.isEnabled = !addons.contains("Gaviota")
        btn = soundsView.findViewById(R.id.btnWolf) as ImageButton
        btn.isEnabled = !addons.contains("Wolf")
        btn = soundsView.findViewById(R.id.btnThunder) as ImageButton
        btn.isEnabled = !addons.contains("Thunder")
        btn = soundsView.findViewById(R.id.btnDrops) as ImageButton
        btn.isEnabled = !addons.contains("Drops")
        btn = soundsView.findViewById(R.id.btnArroyo) as ImageButton
        btn.isEnabled = !addons.contains("Arroyo")
        btn = soundsView.findViewById(R.id.btnViento) as ImageButton
        btn.isEnabled = !addons.contains("Viento")
        btn = soundsView.findViewById(R.id.btnBell1) as ImageButton
        btn.isEnabled = !addons.contains("Bell1")
        btn = soundsView.findViewById(R.id.btnBell2) as ImageButton
        btn.isEnabled = !addons.contains("Bell2")
        btn = soundsView.findViewById(R.id.btnGong1) as ImageButton
        btn.isEnabled = !addons.contains("Gong1")
        btn = soundsView.findViewById(R.id.btnGong2) as ImageButton
        btn.isEnabled = !addons.contains("Gong2")
        btn = soundsView.findViewById(R.id.btnWindchime) as ImageButton
        btn.isEnabled = !addons.contains("Windchime")
        btn = soundsView.findViewById(R.id.btnOhm) as ImageButton
        btn.isEnabled = !addons.contains("Ohm")
        btn = soundsView.findViewById(R.id.btnOwl) as ImageButton
        btn.isEnabled = !addons.contains("Owl")
        btn = soundsView.findViewById(R.id.btnLightRain) as ImageButton
        btn.isEnabled = !addons.contains("LightRain")
        btn = soundsView.findViewById(R.id.btnHeavyRain) as ImageButton
        btn.isEnabled = !addons.contains("HeavyRain")
        btn = soundsView.findViewById(R.id.btnMusic1) as ImageButton
        btn.isEnabled = !addons.contains("Music1")
        btn = soundsView.findViewById(R.id.btnBamboo) as ImageButton
        btn.isEnabled = !addons.contains("Bamboo")

        // Listeners are attached whatever the enabled state. A disabled button delivers no clicks,
        // so a listener only runs for a sound not yet in addons. Each id must stay paired with the
        // listener named after its sound.
        btn = soundsView.findViewById(R.id.btnGuitar1) as ImageButton
        // This order differs from the enabling block above, and either order works. What matters
        // is that each id receives the listener for the same sound; the lookups are repeated by
        // id, not shared with the block above.
        btn.setOnClickListener(AddGuitar1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnGuitar2) as ImageButton
        btn.setOnClickListener(AddGuitar2ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnViolin1) as ImageButton
        btn.setOnClickListener(AddViolin1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnMusic1) as ImageButton
        btn.setOnClickListener(AddMusic1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnFlauta1) as ImageButton
        btn.setOnClickListener(AddFlauta1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnFlauta2) as ImageButton
        btn.setOnClickListener(AddFlauta2ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnPiano1) as ImageButton
        btn.setOnClickListener(AddPiano1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnPiano2) as ImageButton
        btn.setOnClickListener(AddPiano2ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnLightRain) as ImageButton
        // AddLightRainClickListener adds "LightRain" to addons, and the btnLightRain check above
        // reads it the next time the dialog opens.
        btn.setOnClickListener(AddLightRainClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnHeavyRain) as ImageButton
        btn.setOnClickListener(AddHeavyRainClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnDog) as ImageButton
        btn.setOnClickListener(AddDogClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnDuck) as ImageButton
        btn.setOnClickListener(AddDuckClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnFireplace) as ImageButton
        btn.setOnClickListener(AddFireplaceClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnCanario) as ImageButton
        btn.setOnClickListener(AddCanarioClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnCoyote) as ImageButton
        btn.setOnClickListener(AddCoyoteClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnCricket) as ImageButton
        btn.setOnClickListener(AddCricketClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnFrog) as ImageButton
        btn.setOnClickListener(AddFrogClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnGaviota) as ImageButton
        btn.setOnClickListener(AddGaviotaClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnWolf) as ImageButton
        btn.setOnClickListener(AddWolfClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnArroyo) as ImageButton
        btn.setOnClickListener(AddArroyoClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnThunder) as ImageButton
        btn.setOnClickListener(AddThunderClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnViento) as ImageButton
        btn.setOnClickListener(AddVientoClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnDrops) as ImageButton
        btn.setOnClickListener(AddDropsClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnBell1) as ImageButton
        btn.setOnClickListener(AddBell1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnBell2) as ImageButton
        btn.setOnClickListener(AddBell2ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnGong1) as ImageButton
        btn.setOnClickListener(AddGong1ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnGong2) as ImageButton
        btn.setOnClickListener(AddGong2ClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnWindchime) as ImageButton
        btn.setOnClickListener(AddWindchimeClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnOhm) as ImageButton
        btn.setOnClickListener(AddOhmClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnOwl) as ImageButton
        btn.setOnClickListener(AddOwlClickListener(this, soundsDialog))
        btn = soundsView.findViewById(R.id.btnBamboo) as ImageButton
        btn.setOnClickListener(AddBambooClickListener(this, soundsDialog))
    }

    /**
     * What each per-sound listener does once it has made its fragment: adds it to the screen at
     * the end of R.id.container, counts it, lets hideAddBtn hide the add button at 3, closes the
     * picker and lists the sound's key in addons.
     */
    fun addSound(fragment: Fragment, key: String, soundsDialog: AlertDialog) {
        // The fragment is added to R.id.container rather than replacing what is there, so sounds
        // added earlier keep their place. Each new one follows them.
        val fm = sounds.manager
        val ft = fm.beginTransaction()
        ft.add(R.id.container, fragment)
        // commit() schedules the transaction rather than running it at once. None of the following
        // steps reads the fragment's views, so they do not have to wait for it.
        ft.commit()
        // The count is raised before hideAddBtn runs, so that call sees the new total. For
        // example, with two sounds already on screen, this add makes count 3 before hideAddBtn is
        // called.
        sounds.count = sounds.count + 1
        sounds.hideAddBtn()
        // The picker closes after a single pick, so one opening adds at most one sound. Its
        // enabled states were computed from addons before this key was added.
        soundsDialog.dismiss()
        // The key is recorded last, once the fragment has been committed and the dialog closed.
        // This list entry is what disables the button when the picker is opened again.
        addons.add(key)
    }
}
