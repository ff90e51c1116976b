/*
 * Converts between ListDTO and ListItem in both directions. Titles, extensions, codes and entry
 * references go through the injected converters. Encoded DTO strings are decoded on the way in and
 * re-encoded with plainStringToBase64Value on the way out. Missing optional DTO parts become
 * defaults or empty lists.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.EntryDTO
import com.ibm.ega.android.communication.models.dto.ExtensionEntryDTO
import com.ibm.ega.android.communication.models.dto.ListDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.ListItemCodeableConcept
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListItemConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val extensionConverter: ExtensionConverter,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<ListDTO, ListItem> {
    override fun to(objFrom: ListDTO): ListItem {
        return objFrom.let {
            // A missing status becomes "current" and a missing mode becomes ListItem.MODE_DEFAULT.
            // Entries whose item is null are dropped, so three DTO entries with one null item give
            // two references. A null extensionEntry, or one with null extensions, yields an empty
            // list.
            ListItem(
                objFrom.id,
                objFrom.title?.decoded,
                objFrom.extension.orEmpty()
                    .map { extensionConverter.to(it) },
                objFrom.status?.decoded ?: "current",
                objFrom.mode?.decoded ?: ListItem.MODE_DEFAULT,
                objFrom.code?.let { ListItemCodeableConcept(codeableConceptConverter.to(it)) },
                objFrom.entry.orEmpty().mapNotNull { it.item?.let(referenceConverter::to) },
                objFrom.extensionEntry?.extension
                    .orEmpty()
                    .map { extensionConverter.to(it) }
            )
        }
    }

    override fun from(objOf: ListItem): ListDTO {
        // code is cast to CodeableConcept before conversion. Each entry reference is wrapped in
        // its own EntryDTO. extensionEntry is always written, even when empty, so an item read
        // with a missing extensionEntry comes back with an empty one.
        return ListDTO(
            id = objOf.id,
            resourceType = objOf.resourceType,
            title = objOf.title?.plainStringToBase64Value(),
            extension = objOf.extension.map { extensionConverter.from(it) },
            status = objOf.status.plainStringToBase64Value(),
            mode = objOf.mode?.plainStringToBase64Value(),
            code = objOf.code?.let { codeableConceptConverter.from(it as CodeableConcept) },
            entry = objOf.entry.map { EntryDTO(item = referenceConverter.from(it)) },
            extensionEntry = ExtensionEntryDTO(objOf.extensionEntry.map { extensionConverter.from(it) })
        )
    }
}
