/*
 * Loops the duck clip while this fragment exists, with an exit button and a volume slider. The
 * initial volume is read from the arguments in onCreate, which also starts the player. Slider
 * moves update both the player and Vol, and onDestroy releases the player and sends Vol to the
 * host activity. The host must implement this class's own OnFragmentInteractionListener, or
 * onAttach throws.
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
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class DuckFragment : Fragment() {

    /**
     * Used only if no arguments are set; a bundle without the key yields 0.
     */
    private var param1: Float = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var sound : MediaPlayer
    val nombre = "Duck"
    var Vol = 0.5F
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1",param1.toString())
        }

        // Vol mirrors the starting volume, so an untouched slider reports that same value back.
        Vol = param1
        
        // Starting here rather than in onCreateView keeps sound initialised before the slider
        // listener can reach it.
        sound = MediaPlayer.create(context,R.raw.patos)
        sound.isLooping = true
        sound.setVolume(param1,param1)
        sound.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val vista = inflater.inflate(R.layout.fragment_duck, container, false)

        vista.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {

            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
            listener?.decrementar(nombre)
            // Because commit() is deferred, this value is what onDestroy later passes to
            // modificarVol after an exit through the button.
            Vol = 0.5F
        }

        // Converts the 0 to 1 volume to slider steps out of 100; for example 0.8 gives 80.
        vista.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1 * 100).toInt()

        vista.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes are ignored; a user moving the slider to 40 sets
                // 0.4 on both channels and in Vol.
                if(fromUser){
                    sound.setVolume(progress / 100F, progress / 100F)
                    Vol = progress/100F
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })


        return vista
    }



    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    override fun onDestroy() {
        super.onDestroy()

        sound.stop()
        // The released player cannot be restarted, so pause and restart are valid only before
        // onDestroy.
        sound.release()

        listener?.modificarVol(nombre,Vol)
    }

    
    fun pause(){
        // The guard avoids pausing a player that is not playing; restart resumes it with start.
        if(sound.isPlaying) sound.pause()
    }

    fun restart(){
        sound.start()
    }

    val volumen: Float get() {
        return Vol
    }

    interface OnFragmentInteractionListener {
        
        fun onFragmentInteraction(uri: Uri)
        fun modificarVol(nombre: String, vol: Float)
        fun decrementar(nombre : String)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            DuckFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
