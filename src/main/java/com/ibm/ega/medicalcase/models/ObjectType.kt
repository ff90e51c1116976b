/*
 * Lists the kinds of record a medical case entry can reference, including ANY_ENCOUNTER alongside
 * the specific encounter kinds.
 */
package com.ibm.ega.medicalcase.models

import com.ibm.health.common.annotations.KeepFields

enum class ObjectType : KeepFields {
    AMBULANT_ENCOUNTER,
    APPOINTMENT,
    DENTAL_ENCOUNTER,
    DISABILITY,
    DOCUMENT,
    HOSPITAL_ENCOUNTER,
    MEDICATION_DISPENSE,
    MEDICATION_PLAN,
    ANY_ENCOUNTER
}
