/*
 * Gives AddonFragment the Canario key, sound and layout; AddonFragment does all the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The Canario sound (see AddonFragment).
 */
class CanarioFragment : AddonFragment("Canario", R.raw.canario, R.layout.fragment_canario, CanarioFragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            CanarioFragment().apply { withArguments(param1, param2) }
    }
}
