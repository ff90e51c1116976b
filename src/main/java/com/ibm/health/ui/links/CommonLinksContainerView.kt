package com.ibm.health.ui.links

import android.view.View

/**
 * Extension of [CommonLinksView] that used when a [View] is to be provided.
 *
 */
interface CommonLinksContainerView : CommonLinksView {
    /** The container [View] that the links shall be displayed in. */
    val legalLinksContainerView: View?
}
