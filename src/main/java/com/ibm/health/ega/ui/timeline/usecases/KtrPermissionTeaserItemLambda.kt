/*
 * Inserts an optional permission teaser into the captured timeline at the index given by
 * indexOfNow, working on a mutable copy of that timeline.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.model.indexOfNow

internal class KtrPermissionTeaserItemLambda (
    private val timeline: List<TimelinePresentation>
) {
    /**
     * Expiry takes precedence: when isExpired is true, even a non-null teaser is dropped.
     */
    suspend operator fun invoke(permissionTeaser: TimelinePresentation.KtrPermissionTeaser?, isExpired: Boolean) =
        if (isExpired) {
            timeline // no changes
        } else {
            permissionTeaser?.let {
                timeline.toMutableList().apply { add(this.indexOfNow(), it) }
            } ?: timeline // no changes
        }
}
