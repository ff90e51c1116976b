/*
 * Holds a person's name as FHIR-style parts: family, given, prefix and text, all optional and null
 * by default.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

data class HumanName(
    val family: String? = null,
    val given: List<String>? = null,
    val prefix: List<String>? = null,
    val text: String? = null
) : KeepFields, Serializable
