/*
 * Wraps a list of Reference items under detail, with no other fields.
 */
package com.ibm.ega.android.communication.models.items

data class Evidence(val detail: List<Reference>)
