/*
 * Navigation target that opens RecoverySecurityKeyScanBottomSheet with no arguments and expects a
 * Unit result.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.scan

import com.ibm.health.ui.navigation.FragmentNavWithResult

import kotlinx.parcelize.Parcelize

@Parcelize
internal class RecoverySecurityKeyScanBottomSheetNav :
    FragmentNavWithResult<Unit>(RecoverySecurityKeyScanBottomSheet::class)
