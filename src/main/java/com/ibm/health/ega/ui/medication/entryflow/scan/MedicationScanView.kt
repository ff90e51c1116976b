/*
 * Declares what the medication scan screen must provide: navigation targets, starting the scanner,
 * permission checks and the denied-permission view.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView

interface MedicationScanView : BaseEvents, DialogView {
    fun navigateBack()
    fun navigateToSearch()
    fun navigateToManualEntry()
    fun startScanning()
    fun checkPermission(permission: String): Boolean
    fun showPermissionDeniedView()
    fun navigateToResultDescription()
}
