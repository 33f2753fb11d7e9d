/*
 * Loops a music track at a volume taken from its arguments, with a seek bar to change it and an
 * exit button to close it. The player is created and started in onCreate and stopped and released
 * in onDestroy, while pause and restart let the host suspend it. The host must implement the
 * nested listener. It hears this fragment's name on exit and its final volume on destroy.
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

/**
 * The keys newInstance writes and onCreate reads.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Music1Fragment : Fragment() {

    /**
     * Holds no value until onCreate, so pause or restart called earlier throw.
     */
    private lateinit var sound: MediaPlayer
    private var param1:Float = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    val nombre = "Music1"
    /**
     * Mirrors the seek bar as a 0 to 1 volume, which onDestroy sends to the host.
     */
    var Vol:Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1",param1.toString())
        }
        // Vol starts at the passed volume, so a fragment destroyed without user changes reports
        // the value it was given.
        Vol = param1
        sound = MediaPlayer.create(context,R.raw.music1)
        sound.isLooping=true
        sound.setVolume(param1,param1)
        sound.start()

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val mView = inflater.inflate(R.layout.fragment_music1, container, false)

        mView.findViewById<ImageButton>(R.id.btnExit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The removal is only scheduled here, so Vol is already back to 0.5 when onDestroy
                // reports it.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@Music1Fragment)?.commit()
                listener?.decrementar(nombre)
                Vol=0.5f
            }

        })

        // Progress is the volume times 100, so 0.25 shows as 25.
        mView.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()
        mView.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, prog: Int, fromUser: Boolean) {
                if(fromUser){
                    // Progress 80 becomes 0.8 on both channels. The fromUser check ignores
                    // programmatic changes.
                    val vol = prog.div(100.0f)
                    sound.setVolume(vol,vol)
                    Vol=vol
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }


        })

        return mView
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // A host that does not implement the listener fails at attach time rather than later,
            // at a callback.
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
        sound.release()
        listener?.modificarVol(nombre,Vol)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
        fun decrementar(nombre:String)
        fun modificarVol(nombre:String,vol:Float)
    }

    companion object {

        /**
         * Storing both values in the arguments bundle lets onCreate read them again when the
         * framework recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
                Music1Fragment().apply {
                    arguments = Bundle().apply {
                        putFloat(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    fun pause() {
        if(sound.isPlaying){
            sound.pause()
        }
    }

    fun restart() {

        sound.start()
    }

    val volumen: Float get() {
        return Vol
    }

}
