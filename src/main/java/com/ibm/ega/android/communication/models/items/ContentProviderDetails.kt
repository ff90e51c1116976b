/*
 * Carries a business object's nullable identifiers, content hash, data pool string and boolean
 * flag, as one serializable value.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

data class ContentProviderDetails(
    val businessObjectId: String?,
    val businessObjectContentHash: String?,
    val additionalId: String?,
    val dataPool: String?,
    val eGAOnly: Boolean?
) : Serializable, KeepFields
