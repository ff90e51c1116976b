/*
 * Immutable pairing of an entry id and a tag, compared by value.
 */
package com.ibm.health.ui

data class MedicalCaseEntryPresentation(val entryId: String, val tag: String)
