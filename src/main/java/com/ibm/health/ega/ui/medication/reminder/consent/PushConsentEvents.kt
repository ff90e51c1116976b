/*
 * Callback the push consent screen fires once consent has been granted.
 */
package com.ibm.health.ega.ui.medication.reminder.consent

import androidx.compose.runtime.Stable
import com.ibm.health.common.android.utils.BaseEvents

@Stable
interface PushConsentEvents : BaseEvents {

    fun onConsentGranted()
}
