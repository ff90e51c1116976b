/*
 * Models a list resource whose entries are references, with status defaulting to "current" and
 * mode to "snapshot".
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.FhirResourceType

data class ListItem(
    override val id: String? = null,
    val title: String? = null,
    val extension: List<Extension> = emptyList(),
    val status: String = STATUS_DEFAULT,
    val mode: String = MODE_DEFAULT,
    val code: ListItemCodeableConcept? = null,
    val entry: List<Reference> = emptyList(),
    val extensionEntry: List<Extension> = emptyList()
) : FhirResource {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    override val resourceType = FhirResourceType.LIST.resourceType

    /**
     * Takes the default reference and sets title as its display, so a null title leaves the
     * display null and a null base reference stays null.
     */
    override fun toReference(): Reference? {
        return super.toReference()?.copy(display = title)
    }

    companion object {
        const val STATUS_DEFAULT = "current"
        const val MODE_DEFAULT = "snapshot"
        const val ID_PREFIX = "list"
    }
}
