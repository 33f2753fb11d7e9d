/*
 * Defines the Cricket addon as an AddonFragment, set up with its name, raw sound, layout and
 * listener type, plus a factory that stores a Float and a String argument.
 */
package wafy.sounds.relaxingsounds

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The Cricket sound (see AddonFragment).
 */
class CricketFragment : AddonFragment("Cricket", R.raw.cricket, R.layout.fragment_cricket, CricketFragment.OnFragmentInteractionListener::class.java) {
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            CricketFragment().apply { withArguments(param1, param2) }
    }
}
