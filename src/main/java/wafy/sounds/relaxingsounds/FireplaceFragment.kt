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

// Claves de los argumentos del fragment
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [FireplaceFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 * Use the [FireplaceFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class FireplaceFragment : Fragment() {
    /**
     * Starting volume, replaced in onCreate by the argument; also the source for the initial seek
     * bar position.
     */
    private var param1: Float = 0.5f
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var sound: MediaPlayer
    /**
     * Key sent with every listener call to identify this sound.
     */
    val nombre = "Fireplace"

    // Variable para guardar el valor del volumen del audio. Valor por defecto: 0,5f
    var Vol: Float = 0.5f
        set(Vol) {
            field = Vol
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack this key, getFloat yields 0f, so the sound starts muted.
            param1 = it.getFloat(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            Log.d("Param1", param1.toString())
        }
        // Se asigna al valor del volumen inicial el valor por argumento (En vez del 0,5f por defecto)
        Vol = param1
        // Se crea la variable sound y se le introduce el MediaPlayer con el sonido del fragment
        sound = MediaPlayer.create(context, R.raw.fireplace)
        sound.isLooping = true
        // Se le fija el volumen al valor por argumento y se pone a correr
        sound.setVolume(param1,param1)
        // Playback begins in onCreate, before any view exists, and loops until pause() or
        // onDestroy.
        sound.start()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_fireplace, container, false)

        // Lógica de cerrar el fragment
        // Con el bot''on btn Exit
        view.findViewById<ImageButton>(R.id.btnExit).setOnClickListener {
            // commit() runs later, after this handler returns, so onDestroy reports the 0.5f set
            // below through modificarVol.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
            listener?.decrementar(nombre)

            Vol = 0.5f

        }

        // Determinamos volumen incial y creamos una función de interfaz para detectar el progreso en el volumen
        view.findViewById<SeekBar>(R.id.volumenAddons).progress = (param1*100).toInt()
        // Progress is volume times 100, so 0.5f shows as 50. Setting progress from code reports
        // fromUser false, so the player is untouched.
        view.findViewById<SeekBar>(R.id.volumenAddons).setOnSeekBarChangeListener((object: SeekBar.OnSeekBarChangeListener{
            // Dependiendo de su progreso, le cambia el volumen
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Para que el cambio en esta barra no afecte  la de los demás sonidos, usamos un if(fromUser)
                if (fromUser) {
                   // Progress 37 becomes volume 0.37f; Vol keeps it for getVolumen and onDestroy.
                   var prog = (progress.toFloat())/100
                    sound.setVolume(prog,prog)
                    Vol = prog
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }


        }))

        return view
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here, at attach time.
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
     * onDestroy runs before onDetach, so listener is still set when the final volume is sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        sound.stop()
        // The player must not be used after release; pause() and restart() are only valid before
        // this point.
        sound.release()

        // Modificar value del master sounds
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

    val volumen: Float get() {
        return Vol
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)

        fun decrementar(nombre: String)

        fun modificarVol(nombre: String, vol:Float)

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FireplaceFragment.
         */
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            FireplaceFragment().apply {
                arguments = Bundle().apply {
                    // Read back in onCreate, where param1 becomes the starting volume.
                    putFloat(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)

                }
            }
    }
}
