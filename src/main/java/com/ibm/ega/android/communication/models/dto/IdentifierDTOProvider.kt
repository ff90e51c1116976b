/*
 * Exposes a nullable id that DTOs such as ListDTO override.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

interface IdentifierDTOProvider : KeepFields {

    val id: String?
}
