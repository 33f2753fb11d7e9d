/*
 * Gives AddonFragment the Arroyo key, sound and layout; AddonFragment does all the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The Arroyo sound (see AddonFragment).
 */
class ArroyoFragment : AddonFragment("Arroyo", R.raw.arroyo, R.layout.fragment_arroyo, ArroyoFragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            ArroyoFragment().apply { withArguments(param1, param2) }
    }
}
