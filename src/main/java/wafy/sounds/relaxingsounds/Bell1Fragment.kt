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

/**
 * The same keys are read back in onCreate, so a key changed here must change in newInstance as
 * well.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [Bell1Fragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [Bell1Fragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class Bell1Fragment : Fragment() {
    /**
     * The start volume on a 0.0 to 1.0 scale. It stays 0.5 only when no arguments are set; with
     * arguments, a missing key reads as 0.
     */
    private var param1: Float = 0.5f
    private var param2: String? = null

    private var listener: OnFragmentInteractionListener? = null
    val nombre = "Bell1"
    /**
     * Volume last set by the user. onDestroy reports it to the host.
     */
    var Vol = .5f

    val volumen : Float
        get() = Vol

    private lateinit var sound : MediaPlayer

    /**
     * Playback starts here rather than in onCreateView, so the sound keeps going even when no view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        Vol = param1
        // Vol is copied from param1 first, so a fragment that is never touched reports its start
        // volume.
        sound=MediaPlayer.create(context, R.raw.bell1)
        sound.isLooping=true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_bell1, container, false)

        val btn = v.findViewById<ImageButton>(R.id.btnExit)

        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Vol is set to 0.5 after the remove, but onDestroy runs later and reports Vol, so
                // an exit through this button always reports 0.5.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@Bell1Fragment)?.commit()
                listener?.decrementar(nombre)
                Vol = .5f
            }
        })

        val seek = v.findViewById<SeekBar>(R.id.volumenAddons)

        // Maps the volume onto the bar's 0 to 100 scale, e.g. 0.5 gives 50. This runs before the
        // listener is attached.
        seek.progress = (param1*100).toInt()

        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only touches by the user change the volume, e.g. progress 75 gives 0.75 for both
                // channels.
                if(fromUser){
                    val newVol = progress/100f
                    sound.setVolume(newVol,newVol)
                    Vol = newVol
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        return v
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface makes attach fail at once.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The player is stopped and released before the host is told, and pause or restart must not be
     * called after this point. onDetach has not run yet, so the listener is still set here.
     */
    override fun onDestroy() {
        super.onDestroy()
        sound.stop()
        sound.release()
        listener?.modificarVol(nombre, Vol)
    }

    fun pause(){
        // pause is applied only while the player is playing.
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
        fun decrementar(nombre: String)
        fun modificarVol(nombre: String, vol: Float)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Bell1Fragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
                Bell1Fragment().apply {
                    arguments = Bundle().apply {
                        putFloat(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
