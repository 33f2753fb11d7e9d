/*
 * Loops the windchime sound inside a fragment, starting at the volume passed to newInstance and
 * letting a seek bar change it. Vol holds the current volume and is shared by the seek bar, the
 * exit button, the volumen getter and the final report in onDestroy. The host activity must
 * implement the nested listener. The fragment calls decrementar when the exit button removes it
 * and modificarVol with its last volume when it is destroyed, both keyed by nombre. The player
 * exists only between onCreate and onDestroy.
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
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WindchimeFragment : Fragment() {
    private var param1: Float = 0.5F
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var sound: MediaPlayer
    val nombre = "Windchime"
    var Vol = 0.5F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments param1 stays 0.5; a bundle lacking the key gives 0f from getFloat, so
        // playback starts silent.
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        Vol = param1
        // Sound starts when the fragment is created, not when its view appears, and the same
        // volume goes to both channels.
        sound = MediaPlayer.create(context, R.raw.windchime)
        sound.isLooping = true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val view: View =  inflater.inflate(R.layout.fragment_windchime, container, false)
        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The commit runs later, so onDestroy sees Vol already reset to 0.5 below and
                // reports that instead of the slider value.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@WindchimeFragment)?.commit()
                listener?.decrementar(nombre)
                Vol = 0.5F
            }
        })
        // Converts the 0..1 volume to percent, e.g. 0.5 gives 50; this call is not fromUser, so
        // the listener below leaves the volume alone.
        view.findViewById<SeekBar>(R.id.volumenAddons).setProgress((param1 * 100).toInt())
        view.findViewById<SeekBar>(R.id.volumenAddons)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress 73 becomes 0.73 for both channels and for Vol.
                        sound.setVolume(progress / 100f, progress / 100f)
                        Vol = progress / 100f
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        return  view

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
     * onDetach follows onDestroy, so listener is still set when the final volume is reported.
     */
    override fun onDestroy() {
        super.onDestroy()
        sound.stop()
        sound.release()
        listener?.modificarVol(nombre, Vol)
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
        fun modificarVol(nombre:String, vol: Float)
        fun decrementar(nombre:String)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WindchimeFragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            WindchimeFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * pause and restart need sound created in onCreate and not yet released in onDestroy.
     */
    fun pause(){
        if (sound.isPlaying) sound.pause()
    }

    fun restart(){
        sound.start()
    }

    val volumen: Float get() {
        return Vol
    }
}
