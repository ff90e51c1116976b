/*
 * Tests the document source picker's presenter. It lists the sources from a Listable, and for each
 * item click it stores the picked source as the origin of the document held in the entity store.
 * It then redisplays the list with that source selected and navigates to the title step with the
 * document id. Clicks come from a PublishSubject returned by the view, so they are emitted only
 * after bind has subscribed.
 */
package com.ibm.health.ega.ui.document

import arrow.core.right
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentState
import com.ibm.health.ega.ui.document.entryflow.sourcepicker.DocumentSourcePickerPresentation
import com.ibm.health.ega.ui.document.entryflow.sourcepicker.DocumentSourcePickerPresenter
import com.ibm.health.ega.ui.document.entryflow.sourcepicker.DocumentSourcePickerView
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentSourcePickerPresenterTest {

    /**
     * The one string serves as the coding's code and display and as the source's second argument.
     */
    private fun source(code: String) = DocumentSource(listOf(Coding(system = null, code = code, display = code)), code)

    @Test
    fun pickingASourceStoresItAsOriginAndGoesOnToTheTitleStep() {
        val store = RamMasterStore().getEntityStore<DocumentDataEntity>()
        // The store holds doc-1 before the click, so the origin update has a document to change.
        store.save(DocumentDataEntity(documentId = "doc-1", documentState = DocumentState.CREATE)).blockingGet()
        val clicks = PublishSubject.create<DocumentSourcePickerPresentation>()
        val lists = mutableListOf<List<*>>()
        val titleStepFor = mutableListOf<Any?>()
        val view = fake<DocumentSourcePickerView>(
            "observeItemClicks" to { _ -> clicks },
            "displayList" to { args -> lists += args[0] as List<*>; Unit },
            "navigateToDocumentTitle" to { args -> titleStepFor += args[0]; Unit },
        )
        val sources = fake<Listable<DocumentSource, EgaError>>(
            "list" to { _ -> Single.just(listOf(source("doctor").right(), source("patient").right())) }
        )

        DocumentSourcePickerPresenter(sources, store, immediateSchedulers).bind(view)
        // The picked item arrives unselected, and the presenter sets the selection itself.
        clicks.onNext(DocumentSourcePickerPresentation(source("patient"), false))

        assertEquals(listOf("doc-1"), titleStepFor)
        assertEquals(source("patient"), store.load().blockingGet().origin)
        // The last displayed list marks only the picked source as selected.
        assertEquals(
            listOf(DocumentSourcePickerPresentation(source("doctor"), false), DocumentSourcePickerPresentation(source("patient"), true)),
            lists.last()
        )
    }

    @Test
    fun aFailedStoreUpdateIsReportedAndALaterPickStillGoesOn() {
        val store = RamMasterStore().getEntityStore<DocumentDataEntity>()
        val clicks = PublishSubject.create<DocumentSourcePickerPresentation>()
        val errors = mutableListOf<Any?>()
        val titleStepFor = mutableListOf<Any?>()
        val view = fake<DocumentSourcePickerView>(
            "observeItemClicks" to { _ -> clicks },
            "onError" to { args -> errors += args[0]; Unit },
            "navigateToDocumentTitle" to { args -> titleStepFor += args[0]; Unit },
        )
        val sources = fake<Listable<DocumentSource, EgaError>>("list" to { _ -> Single.just(listOf(source("doctor").right())) })

        DocumentSourcePickerPresenter(sources, store, immediateSchedulers).bind(view)
        // Nothing is stored yet, so this update fails.
        clicks.onNext(DocumentSourcePickerPresentation(source("doctor"), false))
        // Saving doc-1 only after the first click lets the same click stream be tried again with a
        // document present.
        store.save(DocumentDataEntity(documentId = "doc-1", documentState = DocumentState.CREATE)).blockingGet()
        clicks.onNext(DocumentSourcePickerPresentation(source("doctor"), false))

        // The failed update reached onError once and the stream kept running, so the second pick
        // still navigated.
        assertEquals(1, errors.size)
        assertEquals(listOf("doc-1"), titleStepFor)
    }
}
