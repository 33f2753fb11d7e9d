/*
 * Gives AddonFragment the HeavyRain key, sound and layout; AddonFragment does all of the playback.
 */
package wafy.sounds.relaxingsounds

/**
 * The HeavyRain sound (see AddonFragment).
 */
class HeavyRainFragment : AddonFragment("HeavyRain", R.raw.heavyrain, R.layout.fragment_heavy_rain, HeavyRainFragment.OnFragmentInteractionListener::class.java) {
    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            HeavyRainFragment().apply { withArguments(param1, param2) }
    }
}
