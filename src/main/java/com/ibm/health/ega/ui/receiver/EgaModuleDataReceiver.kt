/*
 * Takes data delivered from other modules and stores it as a document. A document deliverable is
 * mapped to a Document, uploaded through the document interactor, then converted to a timeline
 * item and saved through the paginating timeline interactor. The returned Completable completes
 * only after both steps succeed, and any other deliverable type fails at once.
 */
package com.ibm.health.ega.ui.receiver

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.health.contract.receiver.ModuleDataReceiver
import com.ibm.health.contract.receiver.UIReceiverView
import com.ibm.health.contract.receiver.model.DeliverableData
import com.ibm.health.contract.receiver.model.DocumentDeliverable
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ega.ui.receiver.mapper.DeliverableMapper

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

/**
 * Concrete implementation of [ModuleDataReceiver].
 */
internal class EgaModuleDataReceiver(
    private val egaDocumentInteractor: EgaDocumentInteractor,
    paginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val deliverableMapper: DeliverableMapper
) : ModuleDataReceiver {

    /**
     * The cast turns the contravariant `in String` projection into the invariant type so that save
     * can be called. Generics are erased, so the JVM does not check the cast at runtime.
     */
    private val paginatingTimelineInteractor = paginatingTimelineInteractor as PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>

    override fun receiveDocument(file: File, bottomSheetView: UIReceiverView) {
        TODO("Not yet implemented")
    }

    /**
     * mapDocument runs as soon as receive is called, not on subscription. flatMap makes the
     * timeline save wait for the upload's result, and ignoreElement drops the document so callers
     * only see completion or error.
     */
    override fun receive(deliverableData: DeliverableData): Completable =
        when (deliverableData) {
            is DocumentDeliverable -> deliverableMapper.mapDocument(deliverableData)
                    .let { egaDocumentInteractor.upload(it) }
                    .flatMap { uploadedDocument -> saveUploadedDocument(uploadedDocument)}
                    .ignoreElement()
            else -> Completable.error(Throwable("Passed DeliverableData is not supported"))
        }

    /**
     * The timeline save's result is discarded and the uploaded document is passed on, so the chain
     * keeps emitting a Document.
     */
    private fun saveUploadedDocument(uploadedDocument: Document): Single<Document> {
        return paginatingTimelineInteractor.save(uploadedDocument.toTimelineItem())
                .map { uploadedDocument }
    }
}
