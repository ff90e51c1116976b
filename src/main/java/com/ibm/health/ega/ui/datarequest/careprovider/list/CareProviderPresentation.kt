/*
 * Adapts a CareProvider to a list item: providerId is the id, and selection is fixed at
 * construction.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class CareProviderPresentation(
    val careProvider: CareProvider,
    private val selected: Boolean
) : EgaListItemPresentation {
    override val id: String
        get() = careProvider.providerId

    override val titleDisplayText: String get() {
        // A null name shows as an empty title.
        return careProvider.name.orEmpty()
    }

    override val isSelected: Boolean
        get() = selected

}
