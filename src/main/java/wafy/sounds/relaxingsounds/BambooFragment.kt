/*
 * Gives AddonFragment the Bamboo key, sound and layout; AddonFragment does all the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The Bamboo sound (see AddonFragment).
 */
class BambooFragment : AddonFragment("Bamboo", R.raw.bamboo, R.layout.fragment_bamboo, BambooFragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            BambooFragment().apply { withArguments(param1, param2) }
    }
}
