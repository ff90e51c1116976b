package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class ItemDTO(
    val sequence: Int?,
    @Encrypted val detail: List<DetailDTO>?,
    /**
     * Total item cost.
     */
    @Encrypted val net: MoneyDTO?,
    /**
     * Billing, service, product, or drug code.
     */
    @Encrypted val service: CodeableConceptDTO?,
    /**
     * Date or dates of service or product delivery.
     */
    @Encrypted val serviceDate: Base64Value?,
    /**
     * Count of products or services.
     */
    @Encrypted val quantity: QuantityDTO?,
    /**
     * Encounters related to this billed item.
     */
    @Encrypted val encounter: List<ReferenceDTO>?,
    /**
     * Which body parts the service was performed on.
     */
    @Encrypted val bodySite: CodeableConceptDTO? = null
) : KeepFields
