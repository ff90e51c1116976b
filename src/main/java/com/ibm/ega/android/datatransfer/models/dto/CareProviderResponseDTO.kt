/*
 * Holds a care provider response in which the title is annotated @Encrypted and held as a
 * Base64Value, while type, hospital chain and meta information carry no such annotation.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class CareProviderResponseDTO(
    val type: String?,
    @Encrypted
    val title: Base64Value?,
    val hospitalChain: String?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider
