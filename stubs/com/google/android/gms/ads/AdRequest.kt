// Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads): an empty request, built the way
// the app builds one. See README.md, "Stand-ins".
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
