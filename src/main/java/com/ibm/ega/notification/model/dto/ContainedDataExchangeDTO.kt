/*
 * Holds the dates, documents, data pool and export state of a data exchange as notification
 * content; every field may be null, and all but resourceType are marked for encryption.
 */
package com.ibm.ega.notification.model.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted

data class ContainedDataExchangeDTO(

    @Encrypted
    val startDate: Base64Value?,

    @Encrypted
    val endDate: Base64Value?,

    @Encrypted
    val documents: Base64Value?,

    @Encrypted
    val dataPool: Base64Value?,

    val resourceType: String?,

    @Encrypted
    val exportState: Base64Value?

) : ContainedDTO
