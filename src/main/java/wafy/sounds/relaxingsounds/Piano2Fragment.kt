/*
 * Declares the Piano2 add-on sound: AddonFragment gets the string "Piano2", its raw audio, layout
 * and listener type, and newInstance passes its two arguments to withArguments.
 */
package wafy.sounds.relaxingsounds

/**
 * The Piano2 sound (see AddonFragment).
 */
class Piano2Fragment : AddonFragment("Piano2", R.raw.piano2, R.layout.fragment_piano2, Piano2Fragment.OnFragmentInteractionListener::class.java) {
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Piano2Fragment().apply { withArguments(param1, param2) }
    }
}
