package com.fenvidor.netsfere.utility

import android.content.Context

 /**
  * Keeps a single call site for leak detection setup; the call currently has no effect.
  */
 object LeakCanaryUtil {
    // Leak Canary is currently not configured.
    fun configureLeakCanary( appContext: Context) {
    }
}
