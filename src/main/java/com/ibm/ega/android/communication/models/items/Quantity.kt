/*
 * Quantity models a numeric amount with an optional unit, system and code, and renders it as
 * display text. The companion holds system URIs and unit codes for dose, height, creatinine,
 * weight and free-text quantities.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

data class Quantity(
    val value: Double,
    val unit: QuantityUnit? = null,
    val system: String? = null,
    val code: String? = null
) : KeepFields, Serializable {
    /**
     * This is computed once at construction. A value of 2.0 with the unit "mg" gives "2 mg", and a
     * null or empty unit leaves just "2".
     */
    val text: String =
        listOfNotNull(valueText, unit?.value?.nullIfEmpty()).joinToString(" ")

    /**
     * Whole numbers print without a fraction. Other values get one decimal in the default locale,
     * so 1.75 gives "1.8" in an English locale.
     */
    val valueText: String
        get() = if (value % 1 == 0.0) "${value.toInt()}" else "${String.format("%.1f", value)}"

    /**
     * Additional data that is not actually part of Quantity object, but relates to it.
     */
    companion object {
        const val SYSTEM_DOSE_QUANTITY_UNIT = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit"
        const val SYSTEM_DOSE_QUANTITY_PATIENT_HEIGHT = "http://unitsofmeasure.org"
        const val CODE_DOSE_QUANTITY_PATIENT_HEIGHT = "cm"
        const val SYSTEM_DOSE_QUANTITY_CREATINE = "http://unitsofmeasure.org"
        const val CODE_DOSE_QUANTITY_CREATINE = "mg/dl"
        const val SYSTEM_DOSE_QUANTITY_WEIGHT = "http://unitsofmeasure.org"
        const val CODE_DOSE_QUANTITY_WEIGHT = "kg"
        const val SYSTEM_DOSE_QUANTITY_FREE_TEXT = "http://unitsofmeasure.org"
    }
}
