@file:JvmName("LightRainFragmentKt")

package wafy.sounds.relaxingsounds

/**
 * Same keys as the literals used by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
