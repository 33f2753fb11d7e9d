/*
 * Runs a looping violin clip from creation to destruction of the fragment, with a volume slider
 * and an exit button. newInstance stores the initial volume in the arguments. onCreate loads it
 * into Vol and the player, and onCreateView loads it into the slider. Slider drags change the
 * player and Vol at once. The exit button detaches the fragment and notifies the host through
 * decrementar. onDestroy stops and releases the player, then hands Vol to modificarVol.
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

private const val ARG_PARAM1 = "param1" //Volumen

private const val ARG_PARAM2 = "param2"

class Violin1Fragment : Fragment() {

    /**
     * Built and started in onCreate, so playback begins before the layout is inflated; released in
     * onDestroy.
     */
    private lateinit var sound: MediaPlayer

    private var param1: Float = 0.5f
    private var param2: String? = null

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Volume between 0 and 1, exposed by volumen and sent to the host on destroy.
     */
    var Vol: Float = 0.5f

    val nombre: String = "Violin1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave param1 at 0.5f; a bundle missing the key makes it 0.0f.
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        Vol = param1
        sound = MediaPlayer.create(context, R.raw.violin1)
        sound.isLooping = true
        sound.setVolume(param1, param1)
        sound.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_violin1, container, false)

        rootView.findViewById<ImageButton>(R.id.btnExit).setOnClickListener{
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@Violin1Fragment)?.commit()
            listener?.decrementar(nombre)
            // Set before destruction, so the value later passed to modificarVol is 0.5 after this
            // button.
            Vol = 0.5f
        }

        // Converts volume to slider position, e.g. 0.3 to 30, truncating any remainder below one
        // step.
        rootView.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1 * 100).toInt()
        rootView.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic changes are ignored; a user drag to 75 gives n = 0.75 on left and
                // right.
                if (fromUser){
                    val n = progress/100.0f
                    sound.setVolume(n, n)
                    Vol = n
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        return rootView
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Stops attachment at once when the host lacks the callbacks this fragment relies on.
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
        // Still reaches the host, because onDetach clears listener only after onDestroy.
        listener?.modificarVol(nombre, Vol)
    }

    fun pause(){
        // Calls pause only while the clip is actually playing.
        if (sound.isPlaying){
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

        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Violin1Fragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
