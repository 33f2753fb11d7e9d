/*
 * Runs one sound-mixing screen: a looping background recording plus up to three addon sounds, each
 * in its own fragment, with volume controls, a sleep timer, an ongoing notification and favourite
 * editing. onCreate picks the scene from the "Ambiente" extra and sets amb, addons and mp. For a
 * favourite it first loads the stored row into slot 0 of the volume arrays. startAddons then turns
 * addons into fragments at the volumes held under amb. modificarVol writes slider changes back
 * under the same amb index, and onDestroy copies addons back into that scene's list, so reopening
 * a scene restores its addons and volumes.
 */
package wafy.sounds.relaxingsounds

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

import kotlinx.android.synthetic.main.activity_sounds.*

class Sounds : AppCompatActivity(),DogFragment.OnFragmentInteractionListener , FireplaceFragment.OnFragmentInteractionListener,CanarioFragment.OnFragmentInteractionListener,
    CoyoteFragment.OnFragmentInteractionListener,CricketFragment.OnFragmentInteractionListener,FrogsFragment.OnFragmentInteractionListener,GaviotasFragment.OnFragmentInteractionListener
    ,WolfFragment.OnFragmentInteractionListener,ArroyoFragment.OnFragmentInteractionListener,VientoFragment.OnFragmentInteractionListener,LightRainFragment.OnFragmentInteractionListener
    ,HeavyRainFragment.OnFragmentInteractionListener,DropsFragment.OnFragmentInteractionListener,Bell1Fragment.OnFragmentInteractionListener,Bell2Fragment.OnFragmentInteractionListener,
Gong1Fragment.OnFragmentInteractionListener,Gong2Fragment.OnFragmentInteractionListener,WindchimeFragment.OnFragmentInteractionListener,OhmFragment.OnFragmentInteractionListener,
    ThunderFragment.OnFragmentInteractionListener,Violin1Fragment.OnFragmentInteractionListener,Flauta1Fragment.OnFragmentInteractionListener,Flauta2Fragment.OnFragmentInteractionListener,
Piano1Fragment.OnFragmentInteractionListener,Piano2Fragment.OnFragmentInteractionListener,DuckFragment.OnFragmentInteractionListener,Guitar1Fragment.OnFragmentInteractionListener,
    Guitar2Fragment.OnFragmentInteractionListener,OwlFragment.OnFragmentInteractionListener,Music1Fragment.OnFragmentInteractionListener,BambooFragment.OnFragmentInteractionListener
{
    // Number of addon fragments on screen. startAddons sets it from addons.size and decrementar
    // lowers it. hideAddBtn and the btnAdd listener stop adding at 3.
    var count =0
    // Row index into the favourites list. It stays -1 unless the "FavIndice" extra is passed, and
    // it is only read on the "Fav" path and by btnUpdate.
    var fav_indice=-1
    // Scene key from the launching intent. onCreate uses it to choose the scene, and onDestroy
    // uses it again to pick which per-scene addon list gets the current addons written back.
    var ambiente =""
    lateinit var notiChannel: NotificationChannel
    // Registered in onResume and unregistered in onPause, so it only receives settings changes
    // while the screen is in the foreground.
    lateinit var volumenObserver: SettingsContentObserver
    // Built while the activity object is constructed, so it is bound to the looper of the thread
    // that creates the activity. It is handed to volumenObserver for its callbacks.
    var handler = Handler()
    // Fragment manager that startAddons opens one transaction on for each addon.
    val manager = supportFragmentManager
    // Shared by the notification channel and the Notification.Builder on API 26 and up. The two
    // must match for the notification to post on that channel.
    private val channelId = "wafy.sounds.relaxingsounds"
    private val description = "Short description"
    override fun onCreate(savedInstanceState: Bundle?) {
        // The favourites table is read once here. The "Fav" branch and btnUpdate both index this
        // snapshot with fav_indice, not the list held in dbFavRef.
        val db = DataBaseHandler(this)
        val dbFav = db.readData()
        // The favourite dialogs share these two refs, so a list one of them reloads is the one the
        // other reads.
        val dbRef = Ref.ObjectRef<DataBaseHandler>()
        dbRef.element = db
        val dbFavRef = Ref.ObjectRef<List<Favorite>>()
        dbFavRef.element = dbFav
        // One AudioManager serves every STREAM_MUSIC read and write on this screen: the
        // favourite's saved volume, the system seekbar and the value btnUpdate stores.
        val audioM = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        volumenObserver = SettingsContentObserver(this, handler)
        // The database read and the AudioManager lookup above don't need the view. Everything from
        // here on does, so setContentView must come before any view lookup. No saved fragments
        // are restored: startAddons rebuilds one per addon at the volume each one stored.
        super.onCreate(null)
        setContentView(R.layout.activity_sounds)
        soundTimer = findViewById(R.id.btnTimer)
        soundTimer2 = findViewById(R.id.btnTimer2)

        button = findViewById(R.id.btnPlay)
        sysVol = findViewById(R.id.volumenSystem)
        // Set only after sysVol is found, so modifySystemVol leaves the seekbar alone if it is
        // called before the layout exists.
        sysVolInit = true
        val adRequest:AdRequest = AdRequest.Builder().build()
        adViewSounds.loadAd(adRequest)

        // The ad view stays GONE until onAdLoaded makes it visible. A failed or slow request
        // therefore leaves no empty ad space.
        adViewSounds.visibility = View.GONE
        adViewSounds.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adViewSounds.visibility = View.VISIBLE
                super.onAdLoaded()
            }
        }


        // -1 when the extra is missing. Only the "Fav" branch below depends on a real index.
        fav_indice = intent.getIntExtra("FavIndice", -1)
        ambiente = intent.getStringExtra("Ambiente")

        // Each scene branch sets the background, the title, amb (1 to 12), the scene's own addon
        // list and a MediaPlayer for its recording. amb is the index into every per-scene volume
        // array, so it must agree with the key that onDestroy uses to save addons.
        when(ambiente)
        {
            "Sea"->
            {
                    this.background.setBackgroundResource(R.drawable.sea)
                    this.tv_ambiente.setText(R.string.amb_1)
                    amb=1
                    addons = addonsSea
                    mp = MediaPlayer.create(this, R.raw.olas)
            }
            "Forest"->
            {
                this.background.setBackgroundResource(R.drawable.forest)
                    this.tv_ambiente.setText(R.string.amb_2)
                    amb=2
                    addons = addonsForest
                    mp = MediaPlayer.create(this, R.raw.forest)
            }
            "Fogata"->
            {
                this.background.setBackgroundResource(R.drawable.fogata)
                    this.tv_ambiente.setText(R.string.amb_3)
                    amb=3
                    addons = addonsFogata
                    mp = MediaPlayer.create(this, R.raw.fogata)
            }
            "Arroyo"->
            {
                this.background.setBackgroundResource(R.drawable.arroyo)
                    this.tv_ambiente.setText(R.string.amb_4)
                    amb=4
                    addons = addonsArroyo
                    mp = MediaPlayer.create(this, R.raw.arroyo)
            }
            "Forest_Night"->
            {
                this.background.setBackgroundResource(R.drawable.forest_night)
                    this.tv_ambiente.setText(R.string.amb_5)
                    amb=5
                    addons = addonsForest_Night
                    mp = MediaPlayer.create(this, R.raw.forest_night)
            }
            "Playground"->
            {
                this.background.setBackgroundResource(R.drawable.playground)
                    this.tv_ambiente.setText(R.string.amb_6)
                    amb=6
                    addons = addonsPlayground
                    mp = MediaPlayer.create(this, R.raw.playground)
            }
            "Cueva"->
            {
                this.background.setBackgroundResource(R.drawable.cueva)
                    this.tv_ambiente.setText(R.string.amb_7)
                    amb=7
                    addons = addonsCueva
                    mp = MediaPlayer.create(this, R.raw.cueva)
            }
            "Train"->
            {
                this.background.setBackgroundResource(R.drawable.train)
                    this.tv_ambiente.setText(R.string.amb_8)
                    amb=8
                    addons = addonsTrain
                    mp = MediaPlayer.create(this, R.raw.train)
            }
            "Rain_Window"->
            {
                this.background.setBackgroundResource(R.drawable.rain_window)
                    this.tv_ambiente.setText(R.string.amb_9)
                    amb=9
                    addons = addonsRain_Window
                    mp = MediaPlayer.create(this, R.raw.rain_window)
            }
            "Montana"->
            {
                this.background.setBackgroundResource(R.drawable.montana)
                    this.tv_ambiente.setText(R.string.amb_10)
                    amb=10
                    addons = addonsMontana
                    mp = MediaPlayer.create(this, R.raw.montana)
            }
            "Waves"->
            {
                this.background.setBackgroundResource(R.drawable.waves)
                    this.tv_ambiente.setText(R.string.amb_11)
                    amb=11
                    addons = addonsWaves
                    mp = MediaPlayer.create(this, R.raw.waves)
            }
            "Bathtub"->
            {
                this.background.setBackgroundResource(R.drawable.bathtub)
                    this.tv_ambiente.setText(R.string.amb_12)
                    amb=12
                    addons = addonsBathtub
                    mp = MediaPlayer.create(this, R.raw.bathtub)
            }
            "Fav"->
            {
                // Favourites use slot 0 of every volume array. This keeps a favourite's stored
                // volumes apart from the 1 to 12 slots that the normal scenes use.
                amb=0
                // On a favourite, the save-as-favourite button gives way to delete and update,
                // which act on the open row.
                btnFav.visibility = View.GONE
                btnDelete.visibility = View.VISIBLE
                btnUpdate.visibility = View.VISIBLE

                // Blank slots are skipped. A favourite saved with one addon adds just one name,
                // and count later becomes 1.
                if(dbFav[fav_indice].addons1!="")
                    addonsFav.add(dbFav[fav_indice].addons1)

                if(dbFav[fav_indice].addons2!="")
                    addonsFav.add(dbFav[fav_indice].addons2)

                if(dbFav[fav_indice].addons3!="")
                    addonsFav.add(dbFav[fav_indice].addons3)


                // Must be set before startAddons, which builds fragments from addons.
                addons = addonsFav
                // Puts each stored addon volume into slot 0, where startAddons reads it because
                // amb is 0. A blank name matches no branch and changes nothing.
                modificarVolFav(dbFav[fav_indice].addons1,dbFav[fav_indice].volAddons1)
                modificarVolFav(dbFav[fav_indice].addons2,dbFav[fav_indice].volAddons2)
                modificarVolFav(dbFav[fav_indice].addons3,dbFav[fav_indice].volAddons3)
                // Slot 0 of ambVol holds the favourite's background volume. It is applied to mp
                // and the seekbar further down through ambVol[amb].
                ambVol[0] = dbFav[fav_indice].volAmbiente
                // Restores the saved system music volume. volumenSystem.progress is read after
                // this line, so the seekbar shows the restored value.
                audioM.setStreamVolume(AudioManager.STREAM_MUSIC,dbFav[fav_indice].volSystem,0)

                // Only background, title and recording come from the stored scene name. amb and
                // addons keep the favourite values set above.
                when(dbFav[fav_indice].ambiente)
                {
                    "Sea"->
                    {
                        this.background.setBackgroundResource(R.drawable.sea)
                        this.tv_ambiente.setText(R.string.amb_1)
                        mp = MediaPlayer.create(this, R.raw.olas)
                    }
                    "Forest"->
                    {
                        this.background.setBackgroundResource(R.drawable.forest)
                        this.tv_ambiente.setText(R.string.amb_2)
                        mp = MediaPlayer.create(this, R.raw.forest)
                    }
                    "Fogata"->
                    {

                        this.background.setBackgroundResource(R.drawable.fogata)
                        this.tv_ambiente.setText(R.string.amb_3)
                        mp = MediaPlayer.create(this, R.raw.fogata)
                    }
                    "Arroyo"->
                    {
                        this.background.setBackgroundResource(R.drawable.arroyo)
                        this.tv_ambiente.setText(R.string.amb_4)
                        mp = MediaPlayer.create(this, R.raw.arroyo)
                    }
                    "Forest_Night"->
                    {
                        this.background.setBackgroundResource(R.drawable.forest_night)
                        this.tv_ambiente.setText(R.string.amb_5)
                        mp = MediaPlayer.create(this, R.raw.forest_night)
                    }
                    "Playground"->
                    {
                        this.background.setBackgroundResource(R.drawable.playground)
                        this.tv_ambiente.setText(R.string.amb_6)
                        mp = MediaPlayer.create(this, R.raw.playground)
                    }
                    "Cueva"->
                    {
                        this.background.setBackgroundResource(R.drawable.cueva)
                        this.tv_ambiente.setText(R.string.amb_7)
                        mp = MediaPlayer.create(this, R.raw.cueva)
                    }
                    "Train"->
                    {
                        this.background.setBackgroundResource(R.drawable.train)
                        this.tv_ambiente.setText(R.string.amb_8)
                        mp = MediaPlayer.create(this, R.raw.train)
                    }
                    "Rain_Window"->
                    {
                        this.background.setBackgroundResource(R.drawable.rain_window)
                        this.tv_ambiente.setText(R.string.amb_9)
                        mp = MediaPlayer.create(this, R.raw.rain_window)
                    }
                    "Montana"->
                    {
                        this.background.setBackgroundResource(R.drawable.montana)
                        this.tv_ambiente.setText(R.string.amb_10)
                        mp = MediaPlayer.create(this, R.raw.montana)
                    }
                    "Waves"->
                    {
                        this.background.setBackgroundResource(R.drawable.waves)
                        this.tv_ambiente.setText(R.string.amb_11)
                        mp = MediaPlayer.create(this, R.raw.waves)
                    }
                    "Bathtub"->
                    {
                        this.background.setBackgroundResource(R.drawable.bathtub)
                        this.tv_ambiente.setText(R.string.amb_12)
                        mp = MediaPlayer.create(this, R.raw.bathtub)
                    }
                }
            }
        }
        // Fragments are added first so that count is current. hideAddBtn then hides btnAdd if
        // three are already showing.
        startAddons()
        hideAddBtn()
        btnFav.setOnClickListener(ShowFavoriteDialogClickListener(this, dbFavRef, dbRef, audioM))

        // Asks first, then deletes the open favorite row and closes the screen.
        btnDelete.setOnClickListener(DeleteFavoriteClickListener(this, dbRef, dbFavRef))


        // Overwrites the open favourite with what is on screen now. That is the addon names, each
        // fragment's live volume, the background volume and the system volume.
        btnUpdate.setOnClickListener(object : View.OnClickListener{override fun onClick(view: View) {
            var addon1 = ""
            var addon2 = ""
            var addon3 = ""
            // Packs addons into the three fixed columns. With ["Owl","Drops"], addon1 is "Owl",
            // addon2 is "Drops" and addon3 stays "".
            if(addons.size==3)
            {
                addon1 = addons.get(0)
                addon2 = addons.get(1)
                addon3 = addons.get(2)
            }
            else if (addons.size==2)
            {
                addon1 = addons.get(0)
                addon2 = addons.get(1)
            }
            else if (addons.size==1)
            {
                addon1 = addons.get(0)
            }

            // Slots with no addon keep 0.5f. With two addons only vol[0] and vol[1] are replaced,
            // and vol[2] is stored as 0.5f.
            var vol = arrayListOf<Float>(0.5f,0.5f,0.5f)
            val size = addons.size
            // Reads each volume from the fragment field that startAddons assigned for that name.
            // Position i lines up with addon1 to addon3 above.
            for(i in 0..size -1)
            {
                when(addons.get(i))
                {
                    "Bamboo" -> vol.set(i,bamfragment.volumen)
                    "Arroyo" -> vol.set(i,afragment.volumen)
                    "Windchime" -> vol.set(i,wifragment.volumen)
                    "Fireplace" -> vol.set(i,ffragment.volumen)
                    "Gaviota" -> vol.set(i,gafragment.volumen)
                    "Flauta1" -> vol.set(i,f1fragment.volumen)
                    "Flauta2" -> vol.set(i,f2fragment.volumen)
                    "Thunder" -> vol.set(i,tfragment.volumen)
                    "Gong1" -> vol.set(i,go1fragment.volumen)
                    "Gong2" -> vol.set(i,go2fragment.volumen)
                    "Drops" -> vol.set(i,drfragment.volumen)
                    "Bell1" -> vol.set(i,b1fragment.volumen)
                    "Bell2" -> vol.set(i,b2fragment.volumen)
                    "Wolf" -> vol.set(i,wfragment.volumen)
                    "Frog" -> vol.set(i,frfragment.volumen)
                    "Duck" -> vol.set(i,dfragment.volumen)
                    "Owl" -> vol.set(i,ofragment.volumen)
                    "Ohm" -> vol.set(i,ohmfragment.volumen)
                    "Dog" -> vol.set(i,sfragment.volumen)
                    "Cricket" -> vol.set(i,crfragment.volumen)
                    "LightRain" -> vol.set(i,lrfragment.volumen)
                    "Viento" -> vol.set(i,vfragment.volumen)
                    "Piano1" -> vol.set(i,p1fragment.volumen)
                    "Piano2" -> vol.set(i,p2fragment.volumen)
                    "Coyote" -> vol.set(i,cofragment.volumen)
                    "HeavyRain" -> vol.set(i,hrfragment.volumen)
                    "Canario" -> vol.set(i,cafragment.volumen)
                    "Guitar1" -> vol.set(i,g1fragment.volumen)
                    "Guitar2" -> vol.set(i,g2fragment.volumen)
                    "Music1" -> vol.set(i,mu1fragment.volumen)
                    "Violin1" -> vol.set(i,v1fragment.volumen)
                }
            }
            // The current stream index, which the "Fav" path feeds back into setStreamVolume on
            // the next open.
            val vsistema = audioM.getStreamVolume(AudioManager.STREAM_MUSIC)

            // Name and scene are copied from the stored row, so only addons and volumes change.
            // ambVol[amb] is the slot 0 value, since amb is 0 on a favourite.
            var fav = Favorite(dbFav[fav_indice].nombre,dbFav[fav_indice].ambiente,addon1,addon2,addon3,ambVol[amb]
                ,vol[0],vol[1],vol[2],vsistema)
            // The row is updated by its own id, not by fav_indice. The list position only serves
            // to find that id.
            db.updateData(dbFav[fav_indice].id,fav)
            Toast.makeText(this@Sounds, R.string.toast_update,Toast.LENGTH_SHORT).show()
        }})

        startService(Intent(this, KillNotiService::class.java))

        // Used by showNotification, by btnPlay and by onDestroy. It has to be set before the
        // showNotification call below.
        notiManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Launch intent for this package. FLAG_ACTIVITY_NEW_TASK and
        // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED let the notification tap bring the app's task forward
        // rather than stack a new screen.
        val intent = packageManager.getLaunchIntentForPackage(packageName).setPackage(null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        val pendingIntent = PendingIntent.getActivity(this, 0,intent, 0)
        // Both broadcasts use request code 0. Their Intents name different receiver classes, so
        // the two PendingIntents stay distinct.
        var pendingSwitchIntentPause = PendingIntent.getBroadcast(this, 0, Intent(this, BroadcasterPause::class.java), 0)
        var pendingSwitchIntentStop = PendingIntent.getBroadcast(this, 0, Intent(this, BroadcasterStop::class.java), 0)
        // The same two RemoteViews are wired with Pause and Stop here and then used by both
        // notification paths below.
        bigNotification = RemoteViews(packageName,R.layout.notification_expanded)
        smallNotification = RemoteViews(packageName,R.layout.notification_collapsed)


        bigNotification?.setOnClickPendingIntent(R.id.btnPause, pendingSwitchIntentPause)
        bigNotification?.setOnClickPendingIntent(R.id.btnStop, pendingSwitchIntentStop)

        smallNotification?.setOnClickPendingIntent(R.id.btnPause_collapsed, pendingSwitchIntentPause)
        smallNotification?.setOnClickPendingIntent(R.id.btnStop_collapsed, pendingSwitchIntentStop)

        // API 26 and up need a channel before posting. Here the builder is kept and built on each
        // post. The older path builds one Notification once and attaches the custom views to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notiChannel = NotificationChannel(channelId, description, NotificationManager.IMPORTANCE_DEFAULT)
            notiChannel.enableVibration(false)
            notiManager.createNotificationChannel(notiChannel)

            builder = Notification.Builder(this, channelId)
                .setCustomContentView(smallNotification)
                .setCustomBigContentView(bigNotification)
                .setStyle(Notification.DecoratedCustomViewStyle())
                .setSmallIcon(R.drawable.ic_stat_noti)
                .setContentIntent(pendingIntent)
                .setOngoing(true)

        }
        else
        {
            // Before API 26 the views are set on the built Notification's fields, since the
            // custom-view builder methods used above are not used on this path.
            builder = Notification.Builder(this)
            noti = builder.setContentTitle("Sounds Around")
                .setSmallIcon(R.drawable.ic_stat_noti).setContentIntent(pendingIntent).setOngoing(true).build()
            noti!!.bigContentView = bigNotification
            noti!!.contentView = smallNotification


        }

        // Posted before playback starts, so the ongoing notification appears as soon as the screen
        // opens.
        showNotification()

        // Looping keeps the background going until it is paused, stopped or released in onDestroy.
        mp.setLooping(true)

        // For a scene this is the volume last left for it. For a favourite it is the value loaded
        // into ambVol[0].
        mp.setVolume(ambVol[amb], ambVol[amb])

        mp.start()

        // Maps the 0 to 1 player volume onto 100 steps. For example 0.5f gives progress 50, and
        // progress 40 later gives 0.4f.
        volumenBar.progress = (ambVol[amb] * 100).toInt()
        volumenBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //Only applied when the seekbar is activated manually
                if (fromUser) {
                    mp.setVolume(progress / 100f, progress / 100f)
                    ambVol[amb] = progress / 100f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        // The stream's own maximum is the bar's maximum, so progress is a stream volume index with
        // no scaling.
        volumenSystem.max = audioM.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        volumenSystem.progress = audioM.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumenSystem.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //Only applied when the seekbar is activated manually
                if (fromUser) {
                    audioM.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })


        // Toggles on mp alone, as the background stands for the whole mix. Pausing also removes
        // the notification, and playing posts it again.
        btnPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mp.isPlaying())
                {
                    pauseAll();
                    onPause = true
                    notiManager.cancelAll()
                    notiOn = false
                    btnPlay.setImageResource(R.drawable.ic_action_play);

                }
                else
                {
                    playAll();
                    btnPlay.setImageResource(R.drawable.ic_action_pause);
                    showNotification()
                    onPause = false
                }
            }
        })



        // Local to onCreate so the timer's onFinish can reach it. It does nothing if playback is
        // already paused, so an expiring timer never resumes sound.
        fun pauseFunc()
        {

            if (mp.isPlaying())
            {

                pauseAll();
                onPause = true
                notiManager.cancelAll()
                notiOn = false
                btnPlay.setImageResource(R.drawable.ic_action_play);


            }
        }

        // Counts down from whatever timer_time holds, ticking once a second. btnTimer is swapped
        // for btnTimer2, which shows the remaining time.
        btnTimer.setOnClickListener(View.OnClickListener { view ->
            timer =object : CountDownTimer(timer_time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Storing the remaining time lets a timer that is cancelled and started again
                    // continue from here, not from the full length.
                    timer_time = millisUntilFinished
                    // For example 3725000 ms is 3725 s: hours 1, minutes (3725 % 3600) / 60 = 2,
                    // seconds 5. That shows "01:02:05".
                    val hours = (timer_time/1000) / 3600;
                    val minutes = ((timer_time/1000) % 3600)/60;
                    val seconds = (timer_time/1000) % 60;

                    val timeString = String.format("%02d:%02d:%02d",hours , minutes, seconds)
                    btnTimer2.text = timeString
                }

                override fun onFinish() {
                    // On expiry the sound pauses and the buttons are restored. timerActive is
                    // cleared so onDestroy does not cancel a finished timer.
                    pauseFunc()
                    btnTimer.visibility = View.VISIBLE
                    btnTimer2.visibility = View.GONE
                    timerActive = false
                    // Resets timer_time so the next timer starts from this fixed length rather
                    // than from 0.
                    timer_time = 3100000
                }
            }.start()
            // Read by onDestroy to know whether there is a running timer to cancel.
            timerActive = true
            btnTimer.visibility = View.GONE
            btnTimer2.visibility = View.VISIBLE
        })



        // Tapping the running countdown opens the timer dialog, to set a new time or cancel.
        btnTimer2.setOnClickListener(StartTimerClickListener(StartTimerLambda(this)))


        // The count check keeps the dialog from opening once three addons are showing, even if
        // btnAdd is still visible.
        btnAdd.setOnClickListener(View.OnClickListener { view ->

            if(count<3)
            {
                ShowSoundsDialogClickListener(this).onClick(view)
            }

        })

    }


    // Required by the fragment listener interfaces. Nothing here reacts to it.
    override fun onFragmentInteraction(uri: Uri) {
    }

    // Watches every URI under Settings.System, descendants included, while the screen is visible.
    // It is paired with the unregister call in onPause.
    override fun onResume() {
        this.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true,
            volumenObserver)
        super.onResume()
    }

    // Unregistering here mirrors onResume, so each register is matched before the activity leaves
    // the foreground.
    override fun onPause() {
        this.contentResolver.unregisterContentObserver(volumenObserver)
        super.onPause()
    }

    // Moves the system volume seekbar to a new value. It is skipped until sysVolInit is set in
    // onCreate.
    fun modifySystemVol(vol:Int) {
        if (sysVolInit) {
            sysVol.setProgress(vol)
        }
    }


    // drawNotiButtonPausePlay(false) runs before posting so the custom views are updated first.
    // notiOn is set on both branches.
    fun showNotification(){
        drawNotiButtonPausePlay(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up the builder is built again on each post, so changes to its
            // RemoteViews are picked up. The id 3000 replaces the earlier notification.
            notiManager.notify(3000, builder.build())
            notiOn = true
        } else {
            // The older path posts the single Notification built in onCreate under id 200.
            notiManager.notify(200, noti)
            notiOn = true
        }
    }


    // Ends the session. It releases the player, removes the notification, saves the addon list for
    // the scene, stops any timer and clears the favourite list.
    override fun onDestroy() {
        super.onDestroy()


        // Stopped and released here, so mp must not be used after this line.
        mp.stop()
        mp.release()

        notiManager.cancelAll()
        notiOn = false

        // Keeps the scene's addons for its next opening, where onCreate assigns them back to
        // addons. A favourite has no branch, so its addons are not kept here.
        when(ambiente)
        {
            "Sea" ->addonsSea =addons
            "Forest" ->addonsForest =addons
            "Fogata" ->addonsFogata =addons
            "Arroyo" ->addonsArroyo =addons
            "Forest_Night" ->addonsForest_Night =addons
            "Playground" ->addonsPlayground =addons
            "Cueva" ->addonsCueva =addons
            "Train" ->addonsTrain =addons
            "Rain_Window" ->addonsRain_Window =addons
            "Montana" ->addonsMontana =addons
            "Waves" ->addonsWaves =addons
            "Bathtub" ->addonsBathtub =addons
        }
        // Cancelling stops onFinish from running later against a screen that is gone.
        if(timerActive==true)
        {
            timer.cancel()
            btnTimer.visibility = View.VISIBLE
            btnTimer2.visibility = View.GONE
            timerActive = false
        }
        // A fresh list lets the next favourite start empty. Otherwise the "Fav" branch would add
        // its names onto the ones added here.
        addonsFav = arrayListOf()
    }

    // Callback from the addon fragment listener interfaces when an addon is removed. It drops the
    // name, lowers count, and may show btnAdd again.
    override fun decrementar(nombre: String) {
        addons.remove(nombre)
        count--
        hideAddBtn()
    }

    // Called by an addon fragment when its slider moves. The value goes under the current amb, so
    // a scene (1 to 12) and a favourite (0) keep separate volumes for the same sound. A name with
    // no branch is ignored.
    override fun modificarVol(nombre : String,vol : Float)
    {
        when(nombre)
        {
            "Bamboo" ->bambooVol[amb] = vol
            "Arroyo" ->arroyoVol[amb] = vol
            "Windchime" ->windchimeVol[amb] = vol
            "Fireplace" ->fireplaceVol[amb] = vol
            "Gaviota" ->gaviotasVol[amb] = vol
            "Flauta1" ->flauta1Vol[amb] = vol
            "Flauta2" ->flauta2Vol[amb] = vol
            "Thunder" ->thunderVol[amb] = vol
            "Gong1" ->gong1Vol[amb] = vol
            "Gong2" ->gong2Vol[amb] = vol
            "Drops" ->dropsVol[amb] = vol
            "Bell1" ->bell1Vol[amb] = vol
            "Bell2" ->bell2Vol[amb] = vol
            "Wolf" ->wolfVol[amb] = vol
            "Frog"->frogsVol[amb] = vol
            "Duck"->duckVol[amb] = vol
            "Owl"->owlVol[amb] = vol
            "Ohm"->ohmVol[amb] = vol
            "Dog" ->dogVol[amb] = vol
            "Cricket" ->cricketVol[amb] = vol
            "LightRain" ->lightrainVol[amb] = vol
            "Viento" ->vientoVol[amb] = vol
            "Piano1" ->piano1Vol[amb] = vol
            "Piano2" ->piano2Vol[amb] = vol
            "Coyote" ->coyoteVol[amb] = vol
            "HeavyRain" ->heavyrainVol[amb] = vol
            "Canario" ->canarioVol[amb] = vol
            "Guitar1" ->guitar1Vol[amb] = vol
            "Guitar2" ->guitar2Vol[amb] = vol
            "Music1" ->music1Vol[amb] = vol
            "Violin1" ->violin1Vol[amb] = vol
        }
    }

    // Same mapping as modificarVol, but always into slot 0. It is used only while loading a
    // favourite, before startAddons reads those slots.
    fun modificarVolFav(nombre : String,vol : Float)
    {
        when(nombre)
        {
            "Bamboo" ->bambooVol[0] = vol
            "Arroyo" ->arroyoVol[0] = vol
            "Windchime" ->windchimeVol[0] = vol
            "Fireplace" ->fireplaceVol[0] = vol
            "Gaviota" ->gaviotasVol[0] = vol
            "Flauta1" ->flauta1Vol[0] = vol
            "Flauta2" ->flauta2Vol[0] = vol
            "Thunder" ->thunderVol[0] = vol
            "Gong1" ->gong1Vol[0] = vol
            "Gong2" ->gong2Vol[0] = vol
            "Drops" ->dropsVol[0] = vol
            "Bell1" ->bell1Vol[0] = vol
            "Bell2" ->bell2Vol[0] = vol
            "Wolf" ->wolfVol[0] = vol
            "Frog"->frogsVol[0] = vol
            "Duck"->duckVol[0] = vol
            "Owl"->owlVol[0] = vol
            "Ohm"->ohmVol[0] = vol
            "Dog" ->dogVol[0] = vol
            "Cricket" ->cricketVol[0] = vol
            "LightRain" ->lightrainVol[0] = vol
            "Viento" ->vientoVol[0] = vol
            "Piano1" ->piano1Vol[0] = vol
            "Piano2" ->piano2Vol[0] = vol
            "Coyote" ->coyoteVol[0] = vol
            "HeavyRain" ->heavyrainVol[0] = vol
            "Canario" ->canarioVol[0] = vol
            "Guitar1" ->guitar1Vol[0] = vol
            "Guitar2" ->guitar2Vol[0] = vol
            "Music1" ->music1Vol[0] = vol
            "Violin1" ->violin1Vol[0] = vol
        }
    }

    // Shows btnAdd below three addons and hides it at three or more. It runs after startAddons and
    // after each decrementar.
    fun hideAddBtn()
    {
        Log.d("COUNT", count.toString())

        if(count>=3)
        {
            btnAdd.visibility = View.GONE
        }
        else
        {
            btnAdd.visibility = View.VISIBLE
        }
    }

    // Rebuilds the addon fragments from addons, in list order, into R.id.container. Each one is
    // created with the volume stored under the current amb. Each fragment is also kept in its
    // field so btnUpdate can read its volumen later.
    fun startAddons()
    {
        val size = addons.size
        // count follows addons.size directly, so a list of 2 gives count 2 and leaves btnAdd
        // visible.
        count = size

            for (addon in addons)
            {
            // A new transaction for each addon, committed at the end of the loop body. A name with
            // no branch commits an empty transaction.
            val transaction = manager.beginTransaction()

            when (addon) {
                "Bamboo" ->{
                    val vol = bambooVol[amb]
                    bamfragment = BambooFragment.newInstance(vol, "param1")
                    transaction.add(R.id.container, bamfragment)}
                "Violin1" ->{
                    val vol = violin1Vol[amb]
                    v1fragment = Violin1Fragment.newInstance(vol, "param1")
                    transaction.add(R.id.container, v1fragment)}
                    "Arroyo" ->{
                        val vol = arroyoVol[amb]
                        afragment = ArroyoFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, afragment)}
                    "Windchime" ->{
                        val vol = windchimeVol[amb]
                        wifragment = WindchimeFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, wifragment)}
                    "Fireplace" ->{
                        val vol = fireplaceVol[amb]
                        ffragment = FireplaceFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, ffragment)}
                    "Gaviota" ->{
                        val vol = gaviotasVol[amb]
                        gafragment = GaviotasFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, gafragment)}
                    "Flauta1" ->{
                        val vol = flauta1Vol[amb]
                        f1fragment = Flauta1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, f1fragment)}
                    "Flauta2" ->{
                        val vol = flauta2Vol[amb]
                        f2fragment = Flauta2Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, f2fragment)}
                    "Thunder" ->{
                        val vol = thunderVol[amb]
                        tfragment = ThunderFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, tfragment)}
                    "Gong1" ->{
                        val vol = gong1Vol[amb]
                        go1fragment = Gong1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, go1fragment)}
                    "Gong2" ->{
                        val vol = gong2Vol[amb]
                        go2fragment = Gong2Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, go2fragment)}
                    "Drops" ->{
                        val vol = dropsVol[amb]
                        drfragment = DropsFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, drfragment)}
                    "Bell1" ->{
                        val vol = bell1Vol[amb]
                        b1fragment = Bell1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, b1fragment)}
                    "Bell2" ->{
                        val vol = bell2Vol[amb]
                        b2fragment = Bell2Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, b2fragment)}
                    "Wolf" ->{
                        val vol = wolfVol[amb]
                        wfragment = WolfFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, wfragment)}
                    "Frog"->{
                        val vol = frogsVol[amb]
                        frfragment = FrogsFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, frfragment)}
                    "Duck"->{
                        val vol = duckVol[amb]
                        dfragment = DuckFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, dfragment)}
                    "Owl"->{
                        val vol = owlVol[amb]
                        ofragment = OwlFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, ofragment)}
                    "Ohm"->{
                        val vol = ohmVol[amb]
                        ohmfragment = OhmFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, ohmfragment)}
                    "Dog" ->{
                        val vol = dogVol[amb]
                        sfragment = DogFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, sfragment)}
                    "Cricket" ->{
                        val vol = cricketVol[amb]
                        crfragment = CricketFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, crfragment)}
                    "LightRain" ->{
                        val vol = lightrainVol[amb]
                        lrfragment = LightRainFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, lrfragment)}
                    "Viento" ->{
                        val vol = vientoVol[amb]
                        vfragment = VientoFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, vfragment)}
                    "Piano1" ->{
                        val vol = piano1Vol[amb]
                        p1fragment = Piano1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, p1fragment)}
                    "Piano2" ->{
                        val vol = piano2Vol[amb]
                        p2fragment = Piano2Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, p2fragment)}
                    "Coyote" ->{
                        val vol = coyoteVol[amb]
                        cofragment = CoyoteFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, cofragment)}
                    "HeavyRain" ->{
                        val vol = heavyrainVol[amb]
                        hrfragment = HeavyRainFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, hrfragment)}
                    "Canario" ->{
                        val vol = canarioVol[amb]
                        cafragment = CanarioFragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, cafragment)}
                    "Guitar1"->{
                        val vol = guitar1Vol[amb]
                        g1fragment = Guitar1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, g1fragment)}
                    "Guitar2"->{
                        val vol = guitar2Vol[amb]
                        g2fragment = Guitar2Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, g2fragment)}
                    "Music1" ->{
                        val vol = music1Vol[amb]
                        mu1fragment = Music1Fragment.newInstance(vol, "param1")
                        transaction.add(R.id.container, mu1fragment)}
                }
                // Committed once for each addon, so fragments are added in the same order as the
                // names in addons.
                transaction.commit()

            }

    }


}
