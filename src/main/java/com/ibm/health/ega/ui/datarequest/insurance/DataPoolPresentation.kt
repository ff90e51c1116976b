/*
 * Wraps a data pool, its display title and its subscription status as a list item whose id is the
 * pool's JSON value.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

/**
 * The selected flag defaults from status, so GRANTED gives true unless the caller passes selected
 * explicitly.
 */
data class DataPoolPresentation(
        val title: String,
        val type: DataPool,
        val status: DataPoolSubscriptionStatus,
        val selected: Boolean = status == DataPoolSubscriptionStatus.GRANTED) : EgaListItemPresentation {

    override val id: String
        get() = type.jsonValue()
    override val titleDisplayText: String
        get() = title
    override val isSelected: Boolean
        get() = selected
}
