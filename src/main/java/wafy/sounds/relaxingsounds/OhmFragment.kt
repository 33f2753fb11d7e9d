/*
 * Declares the Ohm add-on sound: AddonFragment gets the string "Ohm", its raw audio, layout and
 * listener type, and newInstance passes two arguments to withArguments.
 */
package wafy.sounds.relaxingsounds

/**
 * The Ohm sound (see AddonFragment).
 */
class OhmFragment : AddonFragment("Ohm", R.raw.ohm, R.layout.fragment_ohm, OhmFragment.OnFragmentInteractionListener::class.java) {
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            OhmFragment().apply { withArguments(param1, param2) }
    }
}
