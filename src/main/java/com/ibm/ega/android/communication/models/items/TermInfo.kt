/*
 * Holds a code, display and text, any of which may be null.
 */
package com.ibm.ega.android.communication.models.items

data class TermInfo(
    val code: String?,
    val display: String?,
    val text: String?
)
