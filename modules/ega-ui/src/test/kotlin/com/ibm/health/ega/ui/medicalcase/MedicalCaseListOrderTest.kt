/*
 * Checks how the get use case orders medical cases and their entries, and how the entries adapter
 * renders a case without entries. Entries get a meta date built from the year passed in, or none.
 * The interactor returns all cases as successful Either values. The second test inflates and binds
 * one row under the app theme through Robolectric and reads its title text.
 */
package com.ibm.health.ega.ui.medicalcase

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import arrow.core.right
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseEntriesAdapter
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseEntriesPresentation
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseGetUseCase
import io.reactivex.Single
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MedicalCaseListOrderTest {

    /**
     * The year becomes the meta date at the start of January in UTC, and null leaves the entry
     * undated.
     */
    private fun entry(id: String, year: Int?) = MedicalCaseEntry(
        id, id, null, null, id, null,
        Meta(null, Author.User, "1", null, null, year?.let { ZonedDateTime.parse("$it-01-01T00:00:00Z") }, null, null)
    )

    /**
     * The name fills the first three fields, and the entries go in as a mutable list.
     */
    private fun case(name: String, vararg entries: MedicalCaseEntry) =
        MedicalCase(name, name, name, null, null, null, null, entries.toMutableList())

    @Test
    fun casesAndTheirEntriesListNewestFirstAndUndatedOnesLast() {
        // The cases are given out of order: the undated case sits between the dated ones, and
        // "older" lists its undated entry first.
        val cases = listOf(
            case("older", entry("o-undated", null), entry("o-2020", 2020)),
            case("undated", entry("u", null)),
            case("newer", entry("n-2021", 2021))
        )
        val interactor = fake<EgaMedicalCaseInteractor>("refresh" to { _ -> Single.just(cases.map { it.right() }) })

        val listed = MedicalCaseGetUseCase(interactor).list().blockingGet()

        // Newest first with the undated case last; the "older" case ranks by its 2020 entry.
        assertEquals(listOf("newer", "older", "undated"), listed.map { it.name })
        // Within a case, the dated entry also comes before the undated one.
        assertEquals(listOf("o-2020", "o-undated"), listed[1].medicalCaseEntries?.map { it.entryId })
    }

    @Test
    fun aCaseWithoutEntriesShowsItsEmptyStateRow() {
        // The row is inflated under the app theme so that the layout's theme attributes resolve.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ibm.health.ui.R.style.EgaHuiAppThemeNoActionBar))
        val adapter = MedicalCaseEntriesAdapter({}, {}, {})
        adapter.displayMedicalEntries(listOf(MedicalCaseEntriesPresentation.EmptyView))

        // The view type of position 0 selects the empty-state row layout.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)

        assertEquals(
            parent.context.getString(R.string.ega_cases_empty_state_label),
            holder.itemView.findViewById<TextView>(R.id.ega_timeline_empty_title).text.toString()
        )
    }
}
