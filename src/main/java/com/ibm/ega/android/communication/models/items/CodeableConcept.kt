/*
 * Shared shape of a coded concept: a list of codings plus text, both checked by isEmpty.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

interface CodeableConcept : KeepFields, Serializable {
    val coding: List<Coding>
    val text: String

    fun isEmpty() = coding.isEmpty() && text == ""
}
