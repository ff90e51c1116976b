/*
 * Holds one medication entry as an immutable value that can be stored and serialized; only
 * medicationState must be passed, and every other field has a default.
 */
package com.ibm.health.ega.ui.medication.entryflow

import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import java.io.Serializable
import java.time.LocalDateTime

/**
 * dateTime defaults to the clock at construction, and copy() keeps an existing dateTime instead of
 * reading the clock again.
 */
data class MedicationEntity(
    val medicationId: String? = null,

    val medicationState: MedicationState,

    val dateTime: LocalDateTime? = LocalDateTime.now(),

    val title:  String = "",

    val prescriptionIsRequired: Boolean? = null,

    val manufacturer: String? = null,

    val dosageForm: MedicationForm? = null,

    val packageQuantity: String? = null,

    val quantityOfPackages: Double? = null,

    val ingredients: String? = null,

    val pharmaceuticalNumber: String? = null,

    val prescriber: String? = null,

    val pharmacy: String? = null,

    val note: String? = null,

    val unit: String? = null,

    val isFromDataService: Boolean = false,

    val unitPosition: Int? = null
) : StoreEntity, Serializable {

    companion object {
        const val serialVersionUID = 1L
        /**
         * Built once when the companion initializes, so its dateTime stays fixed at that moment.
         */
        val EMPTY: MedicationEntity = MedicationEntity(medicationState = MedicationState.CREATE)
    }
}
