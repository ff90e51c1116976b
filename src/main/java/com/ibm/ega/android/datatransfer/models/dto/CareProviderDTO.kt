package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * Data transfer object for care provider.
 *
 * @property providerId the id of the care provider
 * @property name the name of the care provider
 * @property hospitalChain the name of the hospital chain of the care provider
 * @property publicKey the public key corresponding to the care provider
 */
data class CareProviderDTO(
    val providerId: String?,
    val name: String?,
    val hospitalChain: String?,
    val publicKey: String?
) : KeepFields
