/*
 * Adapts one selectable data source, hospital or insurance, to the shared list-item contract and
 * passes title, subtitle and selection through unchanged.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class DataSourcePresentation(
    val title: String,
    val subtitle: String,
    val type: DataSourceType,
    private val selected: Boolean
) : EgaListItemPresentation {
    override val isSelected: Boolean
        get() = selected
    /**
     * The enum constant name is the id, so the two types get distinct ids such as "HOSPITAL".
     */
    override val id: String
        get() = type.name
    override val titleDisplayText: String
        get() = title
    override val subtitleDisplayText: String
        get() = subtitle

    enum class DataSourceType {
        HOSPITAL,
        INSURANCE
    }
}
