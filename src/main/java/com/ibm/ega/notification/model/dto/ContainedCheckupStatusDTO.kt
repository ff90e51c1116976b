package com.ibm.ega.notification.model.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Notification data transfer object for checkup status notifications.
 *
 * @property activityDefinitionStatus Status of checkup
 * @property activityDefinitionCode Code of checkup
 * @property dueDate Date for the next checkup
 */
data class ContainedCheckupStatusDTO(

    @Encrypted
    val activityDefinitionStatus: Base64Value?,

    @Encrypted
    val activityDefinitionCode: CodeableConceptDTO?,

    @Encrypted
    val dueDate: Base64Value?

) : ContainedDTO
