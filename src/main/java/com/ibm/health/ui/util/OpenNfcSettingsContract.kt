/*
 * Activity result contract that opens the system NFC settings screen; it takes no input, and
 * parseResult ignores the result code and intent.
 */
package com.ibm.health.ui.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class OpenNfcSettingsContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit) =
        Intent(Settings.ACTION_NFC_SETTINGS)

    override fun parseResult(resultCode: Int, intent: Intent?) {
        Unit
    }
}
