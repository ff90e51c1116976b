package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

/**
 * Class representing a contact point.
 *
 * @param system A fhir-like system of how the [value] must be interpreted.
 * @param value A value which belongs to the system.
 *
 * Values should be retrieved using the constants defined in this class.
 */
data class ContactPoint(val system: String?, val value: String?) : KeepFields, Serializable {
    /**
     * The system field is a plain String, so these values are only a convention. Any other string
     * is still accepted and kept as is.
     */
    companion object {
        const val SYSTEM_PHONE = "PHONE"
        const val SYSTEM_FAX = "FAX"
        const val SYSTEM_EMAIL = "EMAIL"
        const val SYSTEM_PAGER = "PAGER"
        const val SYSTEM_URL = "URL"
        const val SYSTEM_SMS = "SMS"
        const val SYSTEM_OTHER = "OTHER"
    }
}
