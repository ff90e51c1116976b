/*
 * Navigation target for the push consent bottom sheet, returning a Boolean result.
 */
package com.ibm.health.ega.ui.medication.reminder.consent

import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
internal class PushConsentBottomSheetNav : FragmentNavWithResult<Boolean>(PushConsentBottomSheet::class)
