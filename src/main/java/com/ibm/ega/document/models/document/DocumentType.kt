/*
 * Describes a document's type as codings plus text, with an empty sentinel.
 */
package com.ibm.ega.document.models.document

import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.health.common.annotations.KeepFields

/**
 * Value object for the type of a document
 */
data class DocumentType(val coding: List<Coding>, val text: String) : KeepFields {

    /**
     * Equality checks both fields, so any coding, even with empty text, makes this false.
     */
    fun isEmpty(): Boolean {
        return this == NONE
    }

    companion object {
        private val NONE = DocumentType(emptyList(), "")

        internal val MEDICAL_REPORT_CODING = Coding("http://fhir.ibmega.net/CodeSystem/ega-documenttypes-de", "arztbrief", display = "Arztbrief")
    }
}
