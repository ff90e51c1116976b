/*
 * Wraps a timeline list in an observable source. Only a non-empty list under the ALL filter goes
 * through the use case's KTR permission teaser step, bridged to RxJava with asObservable. Every
 * other list is emitted as is by Observable.just.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

internal class ConnectListObservableLambda(
    private val filter: TimelineFilter,
    private val useCase: ListTimelineItemsUseCase
) :
    (List<TimelinePresentation>) -> ObservableSource<List<TimelinePresentation>> {
    override fun invoke(timeline: List<TimelinePresentation>): ObservableSource<List<TimelinePresentation>> =
        if (timeline.isNotEmpty() && filter == TimelineFilter.ALL) {
            useCase.addKtrPermissionTeaserItem(timeline).asObservable()
        } else {
            Observable.just(timeline)
        }
}
