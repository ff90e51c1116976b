/*
 * Lists the kinds of consent document as fixed enum constants; unlike ConsentStatus, it offers no
 * string lookup.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

/**
 * The type of a consent document.
 */
enum class ConsentType : KeepFields {
    TERMS_AND_CONDITIONS,
    DATA_PRIVACY,
    CORE_DATA,
    REGISTRATION,
    CARE_PROVIDER,
    TAKE_MEDICATION_REMINDER,
    ANAMNESIS_PDF,
    MEDICATION_PLAN,
    OPEN_EGA_DOC,
    /**
     * UNKNOWN stays last.
     */
    UNKNOWN
}
