package com.ibm.health.ui.logging

import com.ibm.health.common.annotations.KeepFields

/**
 * Serialized by constant name inside LogEntry JSON; renaming one breaks decoding of stored
 * entries.
 */
enum class SharingPurpose : KeepFields {
    EPA_TO_EGA_DOCX,

    MEDICATION_PLAN,

    /**
     * Document shared with an external app (gmail, other, ...)
     */
    EXTERNAL,
}
