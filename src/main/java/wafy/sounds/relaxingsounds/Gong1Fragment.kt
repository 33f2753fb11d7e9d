/*
 * Same lifecycle as the seagull screen, but loops the gong1 sound. onCreate reads the starting
 * volume from the arguments and starts playback. The slider in onCreateView changes the player and
 * Vol together. The exit button removes the fragment and calls decrementar. onDestroy releases the
 * player and sends the last volume back through modificarVol, so onCreate must run before any
 * other method touches sound.
 */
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

class Gong1Fragment : Fragment() {
    val nombre = "Gong1"

    /**
     * Volume mirrored from the slider. It is read through volumen and reported on destroy, and
     * reset to 0.5 when exiting.
     */
    var Vol = 0.5f
    private var param1 = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var sound: MediaPlayer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, param1 keeps its 0.5 default. An arguments bundle lacking the key
            // yields 0f.
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }

        Vol = param1
        sound = MediaPlayer.create(context, R.raw.gong1)
        sound.setLooping(true)
        sound.setVolume(param1, param1)
        sound.start()
    }

    /**
     * The isPlaying guard makes repeated pause calls harmless. restart resumes from the paused
     * position.
     */
    fun pause(){
        if(sound.isPlaying){
            sound.pause()
        }
    }

    fun restart(){
        sound.start()
    }

    val volumen: Float get() {
        return Vol
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_gong1, container, false)

        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {
            // The removal is queued, so Vol becomes 0.5 before onDestroy reports it to the host.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@Gong1Fragment)?.commit()
            listener?.decrementar(nombre)
            Vol = 0.5f
        }

        // A stored volume of 0.8 puts the slider at progress 80.
        view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()

        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser){
                    // Divides by 100f to get float volumes, for example progress 75 gives 0.75.
                    sound.setVolume(progress/100f, progress/100f)
                    Vol = progress/100f
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        return view
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener fails immediately with
        // RuntimeException.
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
        // The listener is cleared only in onDetach, after this call, so the host still receives
        // the volume.
        listener?.modificarVol(nombre, Vol)
    }

    interface OnFragmentInteractionListener {
        fun decrementar(nombre: String)
        fun onFragmentInteraction(uri: Uri)
        fun modificarVol(nombre: String, vol: Float)
    }

    companion object {

        /**
         * Arguments survive fragment re-creation, so the starting volume is restored by onCreate.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Gong1Fragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
