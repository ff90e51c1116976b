/*
 * Screen callbacks the scan presenter drives: checking camera permission, starting the scanner,
 * showing the denied view and moving on after recovery.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.scan

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView

interface SecurityKeyScanView : BaseEvents, DialogView {
    fun startScanning()
    fun showPermissionDeniedView()
	fun checkPermission(permission: String): Boolean
	fun navigateToTimeline()
}
