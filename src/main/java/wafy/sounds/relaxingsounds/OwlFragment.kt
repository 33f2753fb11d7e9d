/*
 * Declares the Owl add-on sound: AddonFragment gets the string "Owl", its raw audio, layout and
 * listener type, and newInstance passes two arguments to withArguments.
 */
package wafy.sounds.relaxingsounds

/**
 * The Owl sound (see AddonFragment).
 */
class OwlFragment : AddonFragment("Owl", R.raw.owl, R.layout.fragment_owl, OwlFragment.OnFragmentInteractionListener::class.java) {
    interface OnFragmentInteractionListener : Listener

    companion object {
        @JvmStatic
        fun newInstance(param1: Float, param2: String) =
            OwlFragment().apply { withArguments(param1, param2) }
    }
}
