/*
 * Events the extension edit view model sends: a confirmed regular or as-needed intake with its
 * period and dosages, or an intake option position to select.
 */
package com.ibm.health.ega.ui.medication.extension.edit

import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.common.android.utils.BaseEvents

interface ExtensionEditEvents : BaseEvents {
    fun onRegularIntake(period: Period, dosages: List<Dosage>)
    fun onIntakeWhenNecessary(period: Period, dosages: List<Dosage>)
    fun selectIntakeOption(pos: Int)
}
