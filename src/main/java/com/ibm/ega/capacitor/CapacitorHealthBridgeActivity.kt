/*
 * Starts the health container once and forwards its result to this activity's caller. The first
 * onResume launches it, and the flag, kept across recreation through saved state, makes any later
 * resume finish instead. A returning result emits an eGAClosed event, logs codes at or above the
 * plugin's error minimum, and becomes this activity's result. A failed start is logged and
 * cancels.
 */
package com.ibm.ega.capacitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.getcapacitor.JSObject
import com.ibm.health.container.ega.HealthContainer

class CapacitorHealthBridgeActivity : AppCompatActivity() {

    private var isStartedBefore: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isStartedBefore = savedInstanceState?.getBoolean(KEY_EGA_STARTED_BEFORE) ?: false
    }

    override fun onResume() {
        super.onResume()

        // onActivityResult runs before this resume, so the forwarded result is already set when
        // finishing here.
        if (isStartedBefore) {
            finish()
            return
        }

        try {
            HealthContainer.start(this, 1)
            // Set only after start returns, so a start that throws is never marked as started.
            isStartedBefore = true
        } catch (error: Throwable) {
            error.printStackTrace()
            JavascriptBridge.logError(
                CapacitorEgaError.EgaErrorGeneral(
                    error.message ?: error.localizedMessage
                )
            )
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        JavascriptBridge.sendEvent("eGAClosed", JSObject())

        if (resultCode >= EgaPlugin.EGA_MIN_ERROR_CODE) {
            JavascriptBridge.logError(
                CapacitorEgaError.EgaErrorGeneral(
                    resultCode.toString()
                )
            )
        }

        setResult(resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            putBoolean(KEY_EGA_STARTED_BEFORE,isStartedBefore)
        })
    }

    companion object {
        private const val KEY_EGA_STARTED_BEFORE = "KEY_EGA_STARTED_BEFORE"
        fun newInstance(context: Context) : Intent {
            return Intent(context,CapacitorHealthBridgeActivity::class.java)
        }
    }
}
