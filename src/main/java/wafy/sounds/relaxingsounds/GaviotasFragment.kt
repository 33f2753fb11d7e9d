/*
 * Plays a looping seagull sound for as long as this fragment lives, with a slider for its volume
 * and an exit button. newInstance stores a starting volume in the arguments. onCreate reads it and
 * starts playback, and onCreateView wires the slider and the exit button. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws. On exit the host is told through
 * decrementar. When the fragment is destroyed, the player is released and the last volume goes
 * back through modificarVol.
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

class GaviotasFragment : Fragment() {
    val nombre = "Gaviota"

    /**
     * Last volume in the 0–1 range, taken from the arguments, then the slider. The exit button
     * resets it to 0.5, and onDestroy reports it.
     */
    var Vol = 0.5f

    private var param1 = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var sound: MediaPlayer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getFloat returns 0f when the key is absent, so a fragment built without
            // newInstance starts silent.
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }

        Vol = param1
        sound = MediaPlayer.create(context, R.raw.gaviota)
        sound.setLooping(true)
        sound.setVolume(param1, param1)
        sound.start()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_gaviotas, container, false)

        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {
            // commit() only schedules the removal, so the volume reset below runs before onDestroy
            // reports Vol.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@GaviotasFragment)?.commit()
            listener?.decrementar(nombre)
            Vol = 0.5f
        }

        // Maps the 0–1 volume onto the slider, for example 0.5 becomes 50.
        view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()

        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the sound, so the programmatic progress set above has no
                // effect here.
                if (fromUser){
                    // Progress 30 becomes volume 0.3 on both the left and right channels.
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

    /**
     * onDestroy runs before onDetach, so the listener is still set when the final volume is
     * reported.
     */
    override fun onDestroy() {
        super.onDestroy()
        sound.stop()
        sound.release()
        listener?.modificarVol(nombre, Vol)
    }

    /**
     * Pauses only while playing, whereas restart calls start unconditionally.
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

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
        fun decrementar(nombre: String)
        fun modificarVol(nombre: String, vol: Float)
    }

    companion object {

        /**
         * Packs the starting volume and string into the arguments that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            GaviotasFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
