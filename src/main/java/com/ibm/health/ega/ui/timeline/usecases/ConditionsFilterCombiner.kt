package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.util.TimelineComparator
import io.reactivex.functions.BiFunction

/**
 * For [TimelineFilter.ALL], merges the timeline and condition items into one sorted list.
 * For any other filter, only the timeline items are kept, filtered by type and feature activation.
 */
internal class ConditionsFilterCombiner<T1 : Any, T2 : Any, R : Any>(private val filter: TimelineFilter) :
    BiFunction<T1, T2, R> {

    /**
     * These casts only check that both arguments are lists; a wrong element type fails later, when
     * an element is used.
     */
    override fun apply(t1: T1, t2: T2): R {
        val conditionPresentations = t2 as List<TimelinePresentation>
        val timelineItems = t1 as List<TimelinePresentation>

        // Condition items are merged and re-sorted only under ALL; every other filter drops them
        // entirely.
        val resultItems = if (filter == TimelineFilter.ALL) {
            (timelineItems + conditionPresentations)
                .sortedWith(
                    TimelineComparator()
                )
        } else {
            // Only for the case that we want only appointments shown here, we filter out the preventionTeaser itself
            val filteredTimeline = if (filter == TimelineFilter.APPOINTMENT) {
                timelineItems.filter { it !is TimelinePresentation.PreventionPresentation }
            } else {
                timelineItems
            }

            // Prevention items are removed whenever CheckupRecommendations is not activated; all
            // other timeline items are kept in their order.
            filteredTimeline.filter {
                !(it is TimelinePresentation.PreventionPresentation &&
                    !EgaFeatureConfigProvider.checkIfActivated(EgaFeature.CheckupRecommendations))
            }
        }

        return resultItems as R
    }
}
