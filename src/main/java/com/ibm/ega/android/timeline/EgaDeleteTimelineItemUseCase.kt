package com.ibm.ega.android.timeline

import com.ibm.ega.android.timeline.models.item.TimelineItem

import io.reactivex.Maybe

/**
 * The result is a Maybe, so subscribers must handle completion without an item as well as success
 * and error.
 */
interface EgaDeleteTimelineItemUseCase {

    /**
     * Delete a timeline entry.
     *
     * Example usage:
     *
     *val subscription = egaInstance.deleteTimelineItemUseCase.delete(timelineItem)
     *    .retry(5)
     *    .subscribe({
     *    // Success
     *    }, { error ->
     *        // An error has occurred
     *    })
     *
     *    subscription.dispose() // cancels delete action
     *
     * @param item The timeline item that needs deletion
     * @return [Maybe] containing the [TimelineItem]
     */
    fun delete(item: TimelineItem): Maybe<TimelineItem>
}
