/*
 * Holds the options of a delete request; both optional parts default to null.
 */
package com.ibm.ega.android.communication.models

data class DeleteFilter(
    val deleteMode: DeleteMode,
    val includeRelations: Boolean? = null,
    val typeFilter: TypeFilter? = null
)
