/*
 * Describes one emergency contact as optional name parts, a label and any number of phone numbers,
 * each with a null or empty default.
 */
package com.ibm.ega.medicalid.models.item

import com.ibm.health.common.annotations.KeepFields

data class EmergencyContact(
    val salutation: String? = null,
    val title: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val label: String? = null,
    val phoneNumbers: List<PhoneNumber> = emptyList()
) : KeepFields
