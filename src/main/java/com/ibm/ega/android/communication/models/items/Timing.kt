/*
 * Pairs an optional Repeat with an optional CodeableConcept, both null by default.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

data class Timing(
    val repeat: Repeat? = null,
    val code: CodeableConcept? = null
) : KeepFields, Serializable
