package wafy.sounds.relaxingsounds

/**
 * Argument keys for the fragment bundles, visible only in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
