/*
 * Checks which timeline types each filter tab adds to a query, and that a tab name matching no
 * filter is refused.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.ega.android.common.PaginatingFilterQueryBuilder
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import org.junit.Assert.assertEquals
import org.junit.Test

class TimelineFilterTest {

    private fun queryTypes(filter: TimelineFilter): List<Any?> {
        val types = mutableListOf<Any?>()
        lateinit var builder: PaginatingFilterQueryBuilder
        // The builder returns itself so that chained addTypeFilter calls go on, and it records
        // each type in order.
        builder = fake("addTypeFilter" to { args -> types += args[0]; builder })
        filter.buildQuery(builder)
        return types
    }

    @Test
    fun eachTabQueriesItsTimelineTypes() {
        // The all tab adds no type filter.
        assertEquals(emptyList<String>(), queryTypes(TimelineFilter.ALL))
        assertEquals(listOf("MEDICATION_DISPENSE"), queryTypes(TimelineFilter.MEDICATION))
        assertEquals(
            listOf("APPOINTMENT", "ENCOUNTER", "DENTAL_ENCOUNTER", "HOSPITAL_ENCOUNTER"),
            queryTypes(TimelineFilter.APPOINTMENT)
        )
    }

    @Test(expected = IllegalStateException::class)
    fun anUnknownFilterNameIsRefused() {
        // Expected to throw IllegalStateException.
        TimelineFilter.fromName("document")
    }
}
