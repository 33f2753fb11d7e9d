package wafy.sounds.relaxingsounds

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment

/**
 * The body the sound fragments written after the first ones share, as DogFragment does it: the
 * sound loops from onCreate at the volume it is given, with its own volume bar and exit button, and
 * its last volume goes to the host from onDestroy. A subclass names its key, sound, layout and the
 * listener its host must implement.
 */
abstract class AddonFragment(
    val nombre: String,
    private val sonido: Int,
    private val layout: Int,
    private val host: Class<out Listener>
) : Fragment() {
    private var param1: Float = 0.5f
    private var param2: String? = null
    private var listener: Listener? = null
    private lateinit var sound: MediaPlayer
    var Vol: Float = 0.5F
    val volumen: Float get() {
        return Vol
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat("param1")
            param2 = it.getString("param2")
        }
        Vol = param1
        sound = MediaPlayer.create(context, sonido)
        sound.isLooping = true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layout, container, false)
        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
            listener?.decrementar(nombre)
            Vol = 0.5f
        }
        view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1 * 100).toInt()
        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val vol = progress / 100.0f
                    sound.setVolume(vol, vol)
                    Vol = vol
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return view
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (host.isInstance(context)) {
            listener = context as Listener
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        sound.stop()
        sound.release()
        listener?.modificarVol(nombre, Vol)
    }

    fun pause() {
        if (sound.isPlaying) {
            sound.pause()
        }
    }

    fun restart() {
        sound.start()
    }

    /**
     * Sets the arguments onCreate reads: the start volume and the second parameter.
     */
    fun withArguments(param1: Float, param2: String) {
        arguments = Bundle().apply {
            putFloat("param1", param1)
            putString("param2", param2)
        }
    }

    interface Listener {
        fun onFragmentInteraction(uri: Uri)
        fun decrementar(nombre: String)
        fun modificarVol(nombre: String, vol: Float)
    }
}
