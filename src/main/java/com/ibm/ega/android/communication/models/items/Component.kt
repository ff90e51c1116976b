/*
 * Pairs an optional coded concept with an optional date-time, both null by default.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.time.ZonedDateTime

data class Component(
    val code: CodeableConcept? = null,
    val valueDateTime: ZonedDateTime? = null
) : KeepFields
