/*
 * Holds the code, immunization status and due date of a vaccine as notification content; all three
 * fields may be null and are marked for encryption.
 */
package com.ibm.ega.notification.model.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class ContainedImmunizationStatusDTO(

    @Encrypted
    val immunizationStatus: Base64Value?,

    @Encrypted
    val vaccineCode: CodeableConceptDTO?,

    @Encrypted
    val dueDate: Base64Value?

) : ContainedDTO
