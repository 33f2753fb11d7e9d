package wafy.sounds.relaxingsounds

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class Guitar1Fragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: Float = 0.5f
    private var param2: String? = null
    private lateinit var sound: MediaPlayer
    private var listener: OnFragmentInteractionListener? = null
    val nombre : String = "Guitar1"
    var Vol: Float  = 0.5f

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)

        fun decrementar(nombre : String)
        fun modificarVol(nombre: String,vol : Float)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments param1 keeps 0.5; a bundle that lacks the key makes getFloat return
        // 0.0 instead.
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        // Vol starts at the initial level, so getVolumen and onDestroy report it even if the seek
        // bar is never moved.
        Vol = param1
        // Playback begins here, before any view exists, and lasts until onDestroy.
        sound = MediaPlayer.create(context, R.raw.guitar1)
        sound.isLooping = true   // para que entre en bucle
        sound.setVolume(param1, param1)      // volumen en canal izquierdo, volumen en canal derecho
        sound.start()     // se inicia el media para reproducirlo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_guitar1, container, false)

        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // commit only schedules the removal, so onDestroy runs after this handler and
                // reports the 0.5 set below.
                with( activity?.supportFragmentManager?.beginTransaction()){
                    this?.remove(this@Guitar1Fragment)
                    this?.commit()
                }
                listener?.decrementar(nombre)
                Vol = .5f

            }

        })

            // The seek bar position is the volume times 100, truncated: 0.5 gives 50 and 0.755
            // gives 75.
            view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()
        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the volume; progress 75 becomes 0.75 on both channels.
                if(fromUser) {
                    val volume = progress / 100.0f
                    sound.setVolume(volume,volume)
                    Vol = volume
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        return view
    }

            fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface, or attaching throws.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released here, so pause and restart cannot be used on it
        // afterwards.
        sound.stop()   // se para el audio
        sound.release()   // se libera el archivo del sistema en el android
        // onDetach clears the listener later, so it is still set at this point.
        listener?.modificarVol(nombre,Vol)
    }
    public fun pause(){
        if(sound.isPlaying)
            sound.pause()
    }
    public fun restart() {
        sound.start()
    }
    val volumen: Float get() {
        return Vol
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Guitar1Fragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Guitar1Fragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
