package com.ibm.ega.android.common.model

import com.ibm.ega.android.common.util.Clock
import java.time.Instant
import java.time.ZoneId
import org.junit.Assert.assertTrue
import org.junit.Test

class PaginationTokenTest {

    /** The first page reaches to the end of today (UTC): at 23:50 it holds an entry of 23:40, as the backend orders them. */
    @Test
    fun theFirstPageHoldsTheLateEveningsEntries() = Clock.fixed(Instant.parse("2026-12-16T23:50:00Z"), ZoneId.of("Europe/Berlin")) {
        val token = egaStartPagination(10).pageToken.token
        assertTrue(token, token > "2026-12-16T23:40:00Z_5f0c2a")
    }
}
