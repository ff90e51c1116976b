/*
 * One tracking mark: its checked state plus a daytime or a custom time stamp, all nullable.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.MedicationDaytime

data class CompositionTrackingEntry(
    val checked: Boolean?,
    val daytime: MedicationDaytime?,
    val customTimeStamp: String?
)
