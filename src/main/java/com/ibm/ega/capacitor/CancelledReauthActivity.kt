/*
 * Activity that closes at once, reporting a cancelled result to whoever started it.
 */
package com.ibm.ega.capacitor

import android.app.Activity
import android.os.Bundle

class CancelledReauthActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
