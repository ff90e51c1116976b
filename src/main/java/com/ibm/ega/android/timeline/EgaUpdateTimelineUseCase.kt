package com.ibm.ega.android.timeline

import io.reactivex.Completable

/**
 * This use case allows the SDK to update timeline items with data from other sources
 */
interface EgaUpdateTimelineUseCase {

    /**
     * Updates the timeline items with data from other sources.
     */
    fun updateTimelineItemsFromOtherSources(): Completable

}
