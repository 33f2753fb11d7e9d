/*
 * Plays the bell2 raw sound on a loop from onCreate until onDestroy, with a seek bar for its
 * volume and an exit button that removes the fragment. The starting volume comes from the
 * newInstance arguments. Vol follows the slider and is sent to the host through modificarVol when
 * the fragment is destroyed, while the exit button calls decrementar first. The host activity must
 * implement OnFragmentInteractionListener, or onAttach throws. Other code can suspend and resume
 * the player through pause and restart.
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
 * Keys shared by newInstance and onCreate. If the two sides disagree, getFloat finds no key and
 * returns 0f, which starts the sound muted.
 */
private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [Bell2Fragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [Bell2Fragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class Bell2Fragment : Fragment() {
    /**
     * Starting volume from 0 to 1. It stays 0.5 only when the fragment was built without an
     * arguments bundle.
     */
    private var param1: Float = 0.5f
    private var param2: String? = null

    private var listener: OnFragmentInteractionListener? = null
    val nombre = "Bell2"
    /**
     * Latest volume. volumen reads it and onDestroy reports it to the host.
     */
    var Vol = .5f

    val volumen : Float
        get() = Vol

    /**
     * Set in onCreate. pause, restart and onDestroy all use it without checking.
     */
    private lateinit var sound : MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        // Vol starts at the launch volume, so onDestroy reports that value even if the slider is
        // never moved.
        Vol = param1
        sound=MediaPlayer.create(context, R.raw.bell2)
        sound.isLooping=true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_bell2, container, false)

        val btn = v.findViewById<ImageButton>(R.id.btnExit)

        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The commit is asynchronous. onDestroy runs later, after the decrementar call and
                // the reset below.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@Bell2Fragment)?.commit()
                listener?.decrementar(nombre)
                // The reset happens before onDestroy, so a fragment closed with this button
                // reports 0.5 to modificarVol.
                Vol = .5f
            }
        })

        val seek = v.findViewById<SeekBar>(R.id.volumenAddons)

        // The slider works in percent. For example, 0.5 becomes 50, and toInt truncates 0.257 to
        // 25.
        seek.progress = (param1*100).toInt()

        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the player, not progress set by code.
                if(fromUser){
                    // Maps the percent back to a gain, so progress 73 gives 0.73f for both
                    // channels.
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
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Failing here means the fragment never runs without a host that can take its
            // callbacks.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be used again, so pause and restart must not be called
        // after this point.
        sound.stop()
        sound.release()
        listener?.modificarVol(nombre, Vol)
    }

    fun pause(){
        if(sound.isPlaying){
            sound.pause()
        }
    }

    fun restart(){
        sound.start()
    }


    /**
     * decrementar is called on exit, modificarVol on destroy, and onFragmentInteraction only
     * through onButtonPressed.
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
         * @return A new instance of fragment Bell2Fragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
                Bell2Fragment().apply {
                    // The arguments bundle is kept when the fragment is recreated, so onCreate
                    // reads the same values again.
                    arguments = Bundle().apply {
                        putFloat(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
