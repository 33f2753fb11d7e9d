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

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [DogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DogFragment : Fragment() {
    /**
     * Starting volume. It keeps 0.5 only when the fragment has no arguments at all.
     */
    private var param1: Float = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Created in onCreate, so pause, restart, the slider and onDestroy all rely on onCreate having
     * run first.
     */
    private lateinit var sound: MediaPlayer
    /**
     * Current volume, reported to the listener from onDestroy.
     */
    var Vol: Float = 0.5F
    val nombre="Dog"
    val volumen: Float get() {
        return Vol
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1",param1.toString())
        }
        Vol=param1
        // Playback starts in onCreate, before any view exists, and loops until onDestroy.
        sound = MediaPlayer.create(context, R.raw.dogs)
        sound.isLooping = true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_dog, container, false)
        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
            listener?.decrementar(nombre)
            // onDestroy reports Vol, so closing through this button reports 0.5 rather than the
            // last slider value.
            Vol=0.5f
        }
        // Progress is volume times 100, for example 0.5 becomes 50. The listener divides by 100 to
        // get the volume back.
        view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()
        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags change playback and Vol, not progress set from code.
                if(fromUser){
                    val volumen = progress / 100.0f

                    sound.setVolume(volumen, volumen)
                    Vol=volumen
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        return view
    }
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts must implement the listener, or attaching throws at once.
        if (context is OnFragmentInteractionListener) {
            listener = context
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
        // onDetach clears listener and runs after onDestroy, so the listener is still set here.
        listener?.modificarVol(nombre, Vol)
    }
    fun pause(){
        // Pause is skipped when nothing is playing, while restart calls start unconditionally.
        if(sound.isPlaying){
            sound.pause()
        }
    }
    fun restart(){
        sound.start()
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
        fun decrementar(nombre:String)
        fun modificarVol(nombre:String,vol:Float)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DogFragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            DogFragment().apply {
                // Arguments in a Bundle survive fragment recreation, unlike constructor
                // parameters.
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
