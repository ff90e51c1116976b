/*
 * Contract the presenter uses to drive the scan screen: starting the camera, reporting missing and
 * total pages, checking permissions, warning that a scan is unfinished and leaving the screen.
 * Loading, dialog and permission behaviour comes from the inherited interfaces.
 */
package com.ibm.health.ega.ui.medication.plan

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.permission.PermissionHandler

/**
 * View interface for [MedicationPlanScanFragment].
 */
interface MedicationPlanScanView : BaseEvents, DialogView, PermissionHandler, LoadingView {

    fun startScanning()

    fun displayStatus(missingPages: Int, totalPages: Int?)

    fun showPermissionDeniedView()

    fun checkPermission(permission: String): Boolean

    fun showScannerNotFinishedDialog()

    fun navigateBack()
}
