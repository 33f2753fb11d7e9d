/*
 * Plays one looping rain recording at a volume passed in through its arguments, with a seek bar
 * and an exit button to control it. Playback starts in onCreate and ends in onDestroy, so it does
 * not depend on the view existing, and the host can pause and restart it in between. The host
 * activity must implement OnFragmentInteractionListener. It is told the fragment's name when the
 * user exits and receives the last volume when the fragment is destroyed.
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

class LightRainFragment : Fragment() {

    /**
     * Assigned in onCreate, so calling pause or restart before then throws because the property is
     * still uninitialized.
     */
    private lateinit var sound: MediaPlayer
    private var param1:Float = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    val nombre = "LightRain"
    /**
     * Current volume from 0 to 1. It is kept in step with the seek bar and reported to the host in
     * onDestroy.
     */
    var Vol:Float = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param1 keeps its 0.5 default. A bundle that lacks the key yields 0.0
        // from getFloat.
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1",param1.toString())
        }

        Vol = param1

        sound = MediaPlayer.create(context,R.raw.rain_window)
        sound.isLooping=true
        sound.setVolume(param1,param1)
        sound.start()

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val mView = inflater.inflate(R.layout.fragment_light_rain, container, false)

        mView.findViewById<ImageButton>(R.id.btnExit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // commit only schedules the removal, so the reset of Vol below runs before
                // onDestroy and the host receives 0.5 rather than the slider value.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@LightRainFragment)?.commit()
                listener?.decrementar(nombre)
                Vol= 0.5f
            }

        })

        // Maps the 0 to 1 volume onto the bar's progress, so 0.5 becomes 50.
        mView.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()
        mView.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, prog: Int, fromUser: Boolean) {
                // Only user drags change the sound. Progress 30 gives a volume of 0.3 on both
                // channels.
                if(fromUser){
                    var vol = prog.div(100.0f)
                    sound.setVolume(vol,vol)
                    Vol = vol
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
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * onDestroy comes before onDetach, so the listener is still set when the final volume is
     * reported.
     */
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

        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
                LightRainFragment().apply {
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
