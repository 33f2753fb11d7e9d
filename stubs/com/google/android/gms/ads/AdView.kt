// Stand-in for the ad SDK's banner view (com.google.android.gms.ads.AdView). There is no ad network
// here, so a load never succeeds and onAdLoaded is never called. See README.md, "Stand-ins".
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {}
}
