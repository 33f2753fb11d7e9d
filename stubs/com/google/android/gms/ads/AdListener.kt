// Stand-in for the ad SDK's AdListener (com.google.android.gms.ads), which no registry here serves:
// only the callbacks the app overrides. See README.md, "Stand-ins".
package com.google.android.gms.ads

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
}
