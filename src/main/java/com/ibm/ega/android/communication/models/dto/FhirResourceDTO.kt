/*
 * Contract for DTOs that expose a nullable resource type and id.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

interface FhirResourceDTO : KeepFields {
    val resourceType: String?
    val id: String?
}
