/*
 * Loops one raw sound clip while the fragment exists, with a seek bar that sets its volume and an
 * exit button that removes the fragment. newInstance stores the starting volume as an argument.
 * onCreate reads it, starts playback at that level and copies it into Vol, and user drags on the
 * bar keep Vol in step. The host context must implement the nested listener. The exit button
 * reports removal through decrementar, and onDestroy releases the player and then reports Vol
 * through modificarVol.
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
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_flauta2.view.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
class Flauta2Fragment: Fragment(){
    /**
     * 0.5 is kept only when there is no arguments bundle; a bundle without the key reads back as
     * 0.
     */
    private var param1 = 0.5f
    private var param2: String? = null
    /**
     * Passed to the listener so the host can tell which sound is reporting.
     */
    val nombre = "Flauta2"
    /**
     * Last volume in 0..1, read through volumen and reported in onDestroy.
     */
    var Vol = 0.5f

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Exists only from onCreate until onDestroy releases it, so pause and restart must be called
     * in that window.
     */
    private lateinit var sound: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }

        Vol = param1
        // create returns an already prepared player, so start can follow directly.
        sound = MediaPlayer.create(context, R.raw.flauta2)
        sound.isLooping = true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_flauta2, container, false)
        v.btnExit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // commit only schedules the removal, and the resulting onDestroy later reports
                // Vol.
                activity?.supportFragmentManager?.beginTransaction()?.remove(this@Flauta2Fragment)?.commit()
                listener?.decrementar(nombre)
                // Reset before the scheduled destroy runs, so an exit reports 0.5 rather than the
                // slider's last value.
                Vol = 0.5f
            }
        }

        )
        // Scales 0..1 to a 0..100 bar with truncation, e.g. 0.357 becomes 35.
        v.volumenAddons.progress = (param1*100).toInt()
        v.volumenAddons.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips programmatic changes, such as the progress set above, so only drags alter
                // playback.
                if(fromUser) {
                    val vol = progress/100.0f
                    sound.setVolume(vol, vol)
                    Vol = vol
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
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
            // Fails at attach time, because the exit button and onDestroy rely on these callbacks.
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
        // Runs after release and reports the final Vol.
        listener?.modificarVol(nombre, Vol)
    }

    fun pause(){
        if(sound.isPlaying)
            sound.pause()
    }

    fun restart(){
        sound.start()
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)

        fun decrementar(nombre: String)
        fun modificarVol(nombre: String, vol: Float)
    }

    val volumen: Float get() {
        return Vol
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
                Flauta2Fragment().apply {
                    arguments = Bundle().apply {
                        putFloat(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
