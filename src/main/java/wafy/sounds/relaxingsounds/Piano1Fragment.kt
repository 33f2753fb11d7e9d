/*
 * Declares the Piano1 add-on sound: AddonFragment gets the string "Piano1", its raw audio, layout
 * and listener type, and newInstance passes its two arguments to withArguments.
 */
package wafy.sounds.relaxingsounds

/**
 * The Piano1 sound (see AddonFragment).
 */
class Piano1Fragment : AddonFragment("Piano1", R.raw.piano1, R.layout.fragment_piano1, Piano1Fragment.OnFragmentInteractionListener::class.java) {
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Piano1Fragment().apply { withArguments(param1, param2) }
    }
}
