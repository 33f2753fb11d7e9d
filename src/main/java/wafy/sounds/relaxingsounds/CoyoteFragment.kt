/*
 * Gives AddonFragment the Coyote key, sound and layout; AddonFragment does all the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The Coyote sound (see AddonFragment).
 */
class CoyoteFragment : AddonFragment("Coyote", R.raw.coyote, R.layout.fragment_coyote, CoyoteFragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            CoyoteFragment().apply { withArguments(param1, param2) }
    }
}
