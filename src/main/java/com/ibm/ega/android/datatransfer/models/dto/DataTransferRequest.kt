/*
 * Carries data pools and an optional external access token, defaulting to an empty list and null.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.annotations.KeepFields

internal data class DataTransferRequest(
    val dataPools: List<DataPool>? = emptyList(),
    val externalAccessToken: String? = null
) : KeepFields
