/*
 * Groups one composition id with the daytimes and medication items still awaiting confirmation
 * into a single Serializable value.
 */
package com.ibm.health.ega.ui.medication.model

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import java.io.Serializable
import java.util.ArrayList

data class ActiveCompositionTracking(val compositionId: String,
                                     val daytimesToConfirm: ArrayList<MedicationDaytime>,
                                     val itemsToConfirm: ArrayList<ActiveMedicationItem>) : Serializable
