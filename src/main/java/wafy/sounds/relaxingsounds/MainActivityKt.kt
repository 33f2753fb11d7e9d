@file:JvmName("MainActivityKt")

package wafy.sounds.relaxingsounds

import com.google.android.gms.ads.InterstitialAd

/**
 * Shared by every screen in the app.
 */
var intersCount = 0


/**
 * Because it is lateinit, it must be assigned before any screen reads it, or the read throws.
 */
lateinit var myInters: InterstitialAd
