/*
 * Checks that the medication search presenter shows only the answer to the latest query, even when
 * an older query's answer arrives later. Each search call gets its own SingleSubject, kept by
 * query text, so the test decides when and in which order the answers arrive. Immediate schedulers
 * keep all of this on the test thread.
 */
package com.ibm.health.ega.ui.medication

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.search.MedicationSearchPresentation
import com.ibm.health.ega.ui.medication.entryflow.search.MedicationSearchPresenter
import com.ibm.health.ega.ui.medication.entryflow.search.MedicationSearchView
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class MedicationSearchPresenterTest {

    @Test
    fun anAnswerToAnEarlierQueryArrivingLastDoesNotReplaceTheList() {
        val answers = mutableMapOf<String, SingleSubject<List<AbdaMedicationInfo>>>()
        // Stores each pending answer under the query text it was asked for.
        val interactor = fake<EgaAbdaMedicationInteractor>(
            "search" to { args -> SingleSubject.create<List<AbdaMedicationInfo>>().also { answers[args[0] as String] = it } }
        )
        // Every list handed to the view, in order.
        val lists = mutableListOf<List<*>>()
        val view = fake<MedicationSearchView>(
            "observeItemClicks" to { _ -> PublishSubject.create<MedicationSearchPresentation>() },
            "displayList" to { args -> lists += args[0] as List<*>; Unit },
        )
        val presenter = MedicationSearchPresenter(
            interactor, fake<Listable<MedicationForm, EgaError>>(), RamMasterStore().getEntityStore<MedicationEntity>(),
            EgaMedicationMapper(), immediateSchedulers
        )
        presenter.bind(view)

        // Two queries in a row, as when typing goes on before the first answer comes.
        presenter.onSearchTextEntered("Ibu")
        presenter.onSearchTextEntered("Ibuprofen")
        answers.getValue("Ibuprofen").onSuccess(listOf(AbdaMedicationInfo("01016053", "Ibuprofen 400")))
        // The stale "Ibu" answer resolves after the newer one.
        answers.getValue("Ibu").onSuccess(listOf(AbdaMedicationInfo("02345678", "Ibu-Lysin")))

        // The last list shown must still be the Ibuprofen result, identified by its PZN.
        assertEquals(listOf("01016053"), lists.last().map { (it as MedicationSearchPresentation).item.pzn })
    }
}
