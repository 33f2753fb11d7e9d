@file:JvmName("Music1FragmentKt")

package wafy.sounds.relaxingsounds

/**
 * These match the literal keys in newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
