/*
 * Gives AddonFragment the Guitar2 key, sound and layout; AddonFragment does all the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The Guitar2 sound (see AddonFragment).
 */
class Guitar2Fragment : AddonFragment("Guitar2", R.raw.guitar2, R.layout.fragment_guitar2, Guitar2Fragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            Guitar2Fragment().apply { withArguments(param1, param2) }
    }
}
