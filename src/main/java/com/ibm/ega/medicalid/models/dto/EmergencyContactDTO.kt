/*
 * Wire form of one emergency contact: every text field is a nullable Base64Value marked
 * @Encrypted, and phone numbers are nested PhoneNumberDTO objects.
 */
package com.ibm.ega.medicalid.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class EmergencyContactDTO(
    @Encrypted val salutation: Base64Value?,
    @Encrypted val title: Base64Value?,
    @Encrypted val givenName: Base64Value?,
    @Encrypted val familyName: Base64Value?,
    @Encrypted val label: Base64Value?,
    @Encrypted val phoneNumbers: List<PhoneNumberDTO>?
) : KeepFields
