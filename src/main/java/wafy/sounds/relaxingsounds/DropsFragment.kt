/*
 * Plays the drops clip on a loop for as long as this fragment lives, and gives it an exit button
 * and a volume slider. The starting volume arrives through the newInstance arguments. The slider
 * then changes the player and Vol together, and onDestroy stops the player and reports Vol to the
 * host. The host activity must implement OnFragmentInteractionListener, because onAttach rejects
 * any other context.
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

class DropsFragment : Fragment() {

    /**
     * This default is kept only when there are no arguments, since Bundle.getFloat returns 0 for a
     * missing key.
     */
    private var param1: Float = 0.5F
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var sound : MediaPlayer
    val nombre = "Drops"
    /**
     * Holds the latest volume in the 0 to 1 range, which volumen exposes and onDestroy sends to
     * the host.
     */
    var Vol = 0.5F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1",param1.toString())
        }

        // Vol starts at the loaded volume, so if the slider is never moved the host gets back the
        // same value.
        Vol = param1

        // The player is built and started in onCreate, so it already exists before onCreateView
        // wires up the slider that calls setVolume on it.
        sound = MediaPlayer.create(context,R.raw.drops)
        sound.isLooping = true
        sound.setVolume(param1,param1)
        sound.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val vista = inflater.inflate(R.layout.fragment_drops, container, false)

        vista.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {

            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()

            listener?.decrementar(nombre)

            // commit() applies the removal later, so this reset is already in place when onDestroy
            // hands Vol to the host, which then receives 0.5 rather than the slider level.
            Vol = 0.5F
        }

        // Maps the 0 to 1 volume onto the slider's 0 to 100 steps; for example 0.5 becomes 50, and
        // toInt truncates 0.257 to 25.
        vista.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1 * 100).toInt()

        vista.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the volume, so setting progress from code above
                // leaves the player untouched; for example progress 73 sets both channels to 0.73.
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

        sound.stop() // Se apaga el sonido
        // After release the player cannot be used again, so pause and restart must not be called
        // once this fragment is destroyed.
        sound.release()

        // The host is told the volume only if it is still attached at this point.
        listener?.modificarVol(nombre,Vol)
    }

    fun pause(){ // Just pauses the sound
        if(sound.isPlaying) sound.pause() // to let restart it when the user come back
    }

    fun restart(){ // Starts the sound again after a pause
        sound.start()
    }

    val volumen: Float get() {
        return Vol
    }

    interface OnFragmentInteractionListener {

        fun onFragmentInteraction(uri: Uri)
        fun modificarVol(nombre: String, vol: Float) // When this fragment is destroyed, it tells its last volume to the host activity
        fun decrementar(nombre : String) //If the user close the fragment, this fragment tell it to the host activity
    }

    companion object {


        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            DropsFragment().apply {
                arguments = Bundle().apply {
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
