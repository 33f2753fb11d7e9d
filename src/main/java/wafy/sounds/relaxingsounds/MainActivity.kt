/*
 * Holds the app-wide state that every screen shares, together with the launcher activity.
 * Top-level variables keep the open ambience (amb), the per-ambience sound lists, volume arrays
 * indexed by amb, the latest fragment for each sound, notification views and timer state. The
 * Add*ClickListener classes set a fragment variable and pass addSound the same keys that
 * addonsPlayback matches. pauseAll and playAll walk addons and reach each sound through those
 * variables. So mp, and the fragment variable for any listed key, must be assigned before either
 * runs, because a lateinit read throws until set.
 */
@file:JvmName("MainActivityKt")

package wafy.sounds.relaxingsounds

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.ImageButton
import android.widget.RemoteViews
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * Shared by every screen in the app.
 */
var intersCount = 0


/**
 * Because it is lateinit, it must be assigned before any screen reads it, or the read throws.
 */
lateinit var myInters: InterstitialAd

/**
 * The open ambience's sounds, and each ambience's own list (addonsFav for an open favourite).
 */
var addons: ArrayList<String> = arrayListOf()
var addonsSea: ArrayList<String> = arrayListOf()
var addonsForest: ArrayList<String> = arrayListOf()
var addonsFogata: ArrayList<String> = arrayListOf()
var addonsArroyo: ArrayList<String> = arrayListOf()
var addonsForest_Night: ArrayList<String> = arrayListOf()
var addonsPlayground: ArrayList<String> = arrayListOf()
var addonsCueva: ArrayList<String> = arrayListOf()
var addonsTrain: ArrayList<String> = arrayListOf()
var addonsRain_Window: ArrayList<String> = arrayListOf()
var addonsMontana: ArrayList<String> = arrayListOf()
var addonsWaves: ArrayList<String> = arrayListOf()
var addonsBathtub: ArrayList<String> = arrayListOf()
var addonsFav: ArrayList<String> = arrayListOf()

/**
 * The open ambience: 1 to 12, or 0 for a favourite. It indexes every volume array below.
 */
var amb = 0
/**
 * Thirteen slots give one per amb value, 0 to 12, each starting at 0.5 like AddonFragment's own
 * default. The Add*ClickListener classes pass slot [amb] as a new sound's start volume, so with
 * amb = 4 Bamboo opens at bambooVol[4].
 */
val ambVol = FloatArray(13) { 0.5f }
val bambooVol = FloatArray(13) { 0.5f }
val arroyoVol = FloatArray(13) { 0.5f }
val windchimeVol = FloatArray(13) { 0.5f }
val fireplaceVol = FloatArray(13) { 0.5f }
val gaviotasVol = FloatArray(13) { 0.5f }
val flauta1Vol = FloatArray(13) { 0.5f }
val flauta2Vol = FloatArray(13) { 0.5f }
val thunderVol = FloatArray(13) { 0.5f }
val gong1Vol = FloatArray(13) { 0.5f }
val gong2Vol = FloatArray(13) { 0.5f }
val dropsVol = FloatArray(13) { 0.5f }
val bell1Vol = FloatArray(13) { 0.5f }
val bell2Vol = FloatArray(13) { 0.5f }
val wolfVol = FloatArray(13) { 0.5f }
val frogsVol = FloatArray(13) { 0.5f }
val duckVol = FloatArray(13) { 0.5f }
val owlVol = FloatArray(13) { 0.5f }
val ohmVol = FloatArray(13) { 0.5f }
val dogVol = FloatArray(13) { 0.5f }
val cricketVol = FloatArray(13) { 0.5f }
val lightrainVol = FloatArray(13) { 0.5f }
val vientoVol = FloatArray(13) { 0.5f }
val piano1Vol = FloatArray(13) { 0.5f }
val piano2Vol = FloatArray(13) { 0.5f }
val coyoteVol = FloatArray(13) { 0.5f }
val heavyrainVol = FloatArray(13) { 0.5f }
val canarioVol = FloatArray(13) { 0.5f }
val guitar1Vol = FloatArray(13) { 0.5f }
val guitar2Vol = FloatArray(13) { 0.5f }
val music1Vol = FloatArray(13) { 0.5f }
val violin1Vol = FloatArray(13) { 0.5f }

/**
 * The ambience's own player, which pauseAll and playAll drive alongside the added sounds.
 */
lateinit var mp: MediaPlayer
/**
 * Each holds the last fragment its Add*ClickListener created and is overwritten on the next click.
 * addonsPlayback reaches a sound only through these, so a listed key whose variable was never set
 * throws there.
 */
lateinit var bamfragment: BambooFragment
lateinit var v1fragment: Violin1Fragment
lateinit var afragment: ArroyoFragment
lateinit var wifragment: WindchimeFragment
lateinit var ffragment: FireplaceFragment
lateinit var gafragment: GaviotasFragment
lateinit var f1fragment: Flauta1Fragment
lateinit var f2fragment: Flauta2Fragment
lateinit var tfragment: ThunderFragment
lateinit var go1fragment: Gong1Fragment
lateinit var go2fragment: Gong2Fragment
lateinit var drfragment: DropsFragment
lateinit var b1fragment: Bell1Fragment
lateinit var b2fragment: Bell2Fragment
lateinit var wfragment: WolfFragment
lateinit var frfragment: FrogsFragment
lateinit var dfragment: DuckFragment
lateinit var ofragment: OwlFragment
lateinit var ohmfragment: OhmFragment
lateinit var sfragment: DogFragment
lateinit var crfragment: CricketFragment
lateinit var lrfragment: LightRainFragment
lateinit var vfragment: VientoFragment
lateinit var p1fragment: Piano1Fragment
lateinit var p2fragment: Piano2Fragment
lateinit var cofragment: CoyoteFragment
lateinit var hrfragment: HeavyRainFragment
lateinit var cafragment: CanarioFragment
lateinit var g1fragment: Guitar1Fragment
lateinit var g2fragment: Guitar2Fragment
lateinit var mu1fragment: Music1Fragment

/**
 * Reading either before assignment throws, as with every lateinit here.
 */
lateinit var notiManager: NotificationManager
lateinit var builder: Notification.Builder
/**
 * These are nullable, so code that reaches them through ?., as drawNotiButtonPausePlay does, skips
 * them until they are set.
 */
var noti: Notification? = null
var bigNotification: RemoteViews? = null
var smallNotification: RemoteViews? = null
/**
 * KillNotiService clears this after cancelling all notifications when the task is swiped away.
 */
var notiOn = false
var onPause = false

/**
 * The Sounds screen's views that the receivers and the timer reach.
 */
var button: ImageButton? = null
lateinit var sysVol: SeekBar
var sysVolInit = false
var soundTimer: ImageButton? = null
var soundTimer2: Button? = null

lateinit var timer: CountDownTimer
var timerActive = false
/**
 * Milliseconds left on btnTimer's countdown; its onFinish puts this start value back.
 */
var timer_time: Long = 3100000
var timerHour: Long = 0
var timerMinute: Long = 0
var finalTimer: Long = 0

/**
 * Pauses the main player only when it is playing, then pauses every listed sound.
 * AddonFragment.pause carries the same guard, so a second call in a row changes nothing.
 */
fun pauseAll() {
    if (mp.isPlaying) {
        mp.pause()
    }
    addonsPlayback(false)
}

/**
 * Starts the main player with no state check, then calls restart on each listed sound, which calls
 * start.
 */
fun playAll() {
    mp.start()
    addonsPlayback(true)
}

/**
 * Pauses, or restarts, the fragment of every sound in addons.
 */
private fun addonsPlayback(play: Boolean) {
    // Visits keys in list order; a key listed twice gets its call twice, on the same fragment
    // variable.
    for (addon in addons) {
        // Keys must exactly match the strings the Add*ClickListener classes pass, such as "Frog"
        // for FrogsFragment and "Gaviota" for GaviotasFragment. With no else branch, an unmatched
        // key is skipped without error.
        when (addon) {
            "Bamboo" -> if (play) bamfragment.restart() else bamfragment.pause()
            "Violin1" -> if (play) v1fragment.restart() else v1fragment.pause()
            "Arroyo" -> if (play) afragment.restart() else afragment.pause()
            "Windchime" -> if (play) wifragment.restart() else wifragment.pause()
            "Fireplace" -> if (play) ffragment.restart() else ffragment.pause()
            "Gaviota" -> if (play) gafragment.restart() else gafragment.pause()
            "Flauta1" -> if (play) f1fragment.restart() else f1fragment.pause()
            "Flauta2" -> if (play) f2fragment.restart() else f2fragment.pause()
            "Thunder" -> if (play) tfragment.restart() else tfragment.pause()
            "Gong1" -> if (play) go1fragment.restart() else go1fragment.pause()
            "Gong2" -> if (play) go2fragment.restart() else go2fragment.pause()
            "Drops" -> if (play) drfragment.restart() else drfragment.pause()
            "Bell1" -> if (play) b1fragment.restart() else b1fragment.pause()
            "Bell2" -> if (play) b2fragment.restart() else b2fragment.pause()
            "Wolf" -> if (play) wfragment.restart() else wfragment.pause()
            "Frog" -> if (play) frfragment.restart() else frfragment.pause()
            "Duck" -> if (play) dfragment.restart() else dfragment.pause()
            "Owl" -> if (play) ofragment.restart() else ofragment.pause()
            "Ohm" -> if (play) ohmfragment.restart() else ohmfragment.pause()
            "Dog" -> if (play) sfragment.restart() else sfragment.pause()
            "Cricket" -> if (play) crfragment.restart() else crfragment.pause()
            "LightRain" -> if (play) lrfragment.restart() else lrfragment.pause()
            "Viento" -> if (play) vfragment.restart() else vfragment.pause()
            "Piano1" -> if (play) p1fragment.restart() else p1fragment.pause()
            "Piano2" -> if (play) p2fragment.restart() else p2fragment.pause()
            "Coyote" -> if (play) cofragment.restart() else cofragment.pause()
            "HeavyRain" -> if (play) hrfragment.restart() else hrfragment.pause()
            "Canario" -> if (play) cafragment.restart() else cafragment.pause()
            "Guitar1" -> if (play) g1fragment.restart() else g1fragment.pause()
            "Guitar2" -> if (play) g2fragment.restart() else g2fragment.pause()
            "Music1" -> if (play) mu1fragment.restart() else mu1fragment.pause()
        }
    }
}

/**
 * Shows play on the notification's pause button while paused, pause while playing.
 */
fun drawNotiButtonPausePlay(paused: Boolean) {
    // paused = true shows ic_action_play so the button offers to resume; false shows
    // ic_action_pause.
    val image = if (paused) R.drawable.ic_action_play else R.drawable.ic_action_pause
    // Both layouts get the same icon; ?. leaves a layout that was never built untouched.
    bigNotification?.setImageViewResource(R.id.btnPause, image)
    smallNotification?.setImageViewResource(R.id.btnPause_collapsed, image)
}

/**
 * The launcher screen: the ambience cards, and the way into the favourites menu.
 */
class MainActivity : AppCompatActivity() {
    /**
     * The layout is set first, because the findViewById calls below need it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Assigned before any card or menu can read it.
        myInters = InterstitialAd(this)
        // Begins loading an ad into the shared interstitial at once, before any other screen reads
        // myInters.
        myInters.loadAd(AdRequest.Builder().build())

        val cards = findViewById<RecyclerView>(R.id.rv_cards)
        // Three cards per row.
        cards.layoutManager = GridLayoutManager(this, 3)
        // The adapter receives this activity as its context.
        cards.adapter = RecyclerAdapter(this)
        findViewById<Button>(R.id.btnMenuFav).setOnClickListener {
            // Opens the favourites menu in MenuFavActivity.
            startActivity(Intent(this, MenuFavActivity::class.java))
        }
    }
}
