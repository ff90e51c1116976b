package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

/**
 * Serves as presentation for UI representation in [AnamnesisOverviewListAdapter]. Can either be a delete option
 * or an add option.
 */
sealed class AnamnesisOverviewListPresentation {
    /**
     * Both kinds share a title, so the list can label either one without checking its type.
     */
    abstract val title: String

    data class DeleteItemPresentation(val id: String, override val title: String, val subTitle: String? = null) :
        AnamnesisOverviewListPresentation()

    data class AddItemPresentation(override val title: String) : AnamnesisOverviewListPresentation()
}
