// Stand-in for the ad SDK's full-screen ad (com.google.android.gms.ads.InterstitialAd). There is no
// ad network here: loadAd never loads, so isLoaded stays false unless a test sets it. show() on a
// loaded ad uses it up and, on the next main-looper turn, reports onAdClosed to the listener set
// then, as a user closing the ad would. See README.md, "Stand-ins".
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {
    var isLoaded = false
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {}

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        Handler(Looper.getMainLooper()).post { adListener?.onAdClosed() }
    }
}
