/*
 * Drives a medical ID summary sheet, using the entity store as a working copy between screens. On
 * bind it starts relaying a loading flag to the view's FAB, then loads the medical ID with its
 * documents, passes the mapped entity through the store's loadOrInitializeDefault and renders the
 * result. Edits, contact deletions and document deletions all go through store updates, and
 * deleted documents are moved into a separate list rather than dropped. onNext reads the store
 * back, saves the medical ID and re-uploads each deleted document with its flag cleared, and
 * dismissing the sheet removes the stored entity.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalId.MedicalIdEntity
import com.ibm.health.ega.ui.medicalId.MedicalIdMapper
import com.ibm.health.ega.ui.medicalId.MedicalIdWithDocumentsUseCase
import com.ibm.health.ui.HuiAttachment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MedicalIdSummaryPresenter(
    private val medicalIdWithDocumentsUseCase: MedicalIdWithDocumentsUseCase,
    private val egaMedicalIdInteractor: EgaMedicalIdInteractor,
    private val egaDocumentInteractor: EgaDocumentInteractor,
    private val store: EntityStore<MedicalIdEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicalIdSummaryView>() {
    /**
     * Starts as false so the FAB begins idle. It is handed to wrapWithDelayedLoading during the
     * load, and handleLoading forwards every value it emits to the view.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun afterBind(view: MedicalIdSummaryView) {
        // The relay is subscribed before the load starts, so loading values pushed during the load
        // reach the view.
        handleLoading()
        loadMedicalIdWithDocuments(view)
    }

    private fun loadMedicalIdWithDocuments(view: MedicalIdSummaryView) {
        addDisposable(
            medicalIdWithDocumentsUseCase.execute()
                .flatMap {
                    // The documents from the pair's second element are attached before the store
                    // call. What gets rendered is whatever the store emits, not necessarily this
                    // freshly mapped entity.
                    val medicalId = MedicalIdMapper.medicalIdToEntity(it.first)
                    medicalId.documents = it.second
                    store.loadOrInitializeDefault(medicalId)
                }
                .wrapWithDelayedLoading(loadingSubject, scheduler)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onSuccess = { medicalId ->
                        if (medicalId.isEmpty) {
                            // An empty entity only gets the create header; field mapping is
                            // skipped, but its document list is still shown below.
                            setHeader(true)
                        } else {
                            setHeader(false)
                            mapMedicalIdToView(medicalId, view)
                        }
                        loadMedicalIdDocuments(medicalId.documents)
                    }
                )
        )
    }

    private fun loadMedicalIdDocuments(listDocuments: List<Document>) {
        // Each call hands the view a complete new list, so an empty list clears the shown
        // attachments.
        view?.initDocumentsList(listDocuments.map {
            mapDocumentToAttachment(it)
        })
    }

    /**
     * The icon type comes from the file extension. The trailing delete action only stages the
     * removal through onDeleteDocument by identifier; nothing is uploaded until onNext.
     */
    private fun mapDocumentToAttachment(document: Document): HuiAttachment.Attachment {
        return HuiAttachment.Attachment(
            icon = HuiAttachment.IconType.getIconType(document.fileType.extension),
            actionIcon = HuiAttachment.ActionIcon(
                icon = com.ibm.health.ui.R.drawable.ega_common_delete,
                color = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70,
                contentDescription = com.ibm.ibmhealth_ui_common.R.string.hui_delete_common
            ),
            fileName = document.title,
            onClickListener = { },
            onActionClickListener = {
                onDeleteDocument(document.identifier)
            }
        )
    }

    private fun setHeader(isNew: Boolean) {
        if (isNew) {
            view?.setHeaderForCreateNewMedicalId()
        } else {
            view?.setHeaderForEditMedicalId()
        }
    }

    private fun mapMedicalIdToView(medicalId: MedicalIdEntity, view: MedicalIdSummaryView) {
        medicalId.emergencyContacts.let { emergencyContacts ->
            view.displayEmergencyContactList(emergencyContacts)
            // The add button stays visible while there is room for another contact. For example, 3
            // contacts gives true, and 4 gives false.
            view.toggleVisibilityAddEmergencyContactButton(emergencyContacts.size < MAXIMUM_EMERGENCY_CONTACTS)
        }

        // Null fields leave whatever the view already shows, so only present values overwrite view
        // state.
        medicalId.additionalInformation?.let { additionalInformation ->
            view.additionalInfo = additionalInformation
        }

        medicalId.name?.let { name ->
            view.name = name
        }

        medicalId.bloodType?.let { bloodType ->
            view.bloodType = bloodType.value
        }

        medicalId.allergies?.let { allergies ->
            view.allergies = allergies
        }

        medicalId.chronicDiseases?.let { chronicDiseases -> view.chronicDiseases = chronicDiseases }

        medicalId.remarks?.let { remarks -> view.remarks = remarks }
    }

    fun onBloodTypePressed() {
        view?.navigateToBloodTypePicker()
    }

    fun onEmergencyContactPressed() {
        view?.navigateToEmergencyContact()
    }

    fun onNext() {
        // Turned on here and turned off again in both the error and completion branches.
        view?.toggleFabLoading(true)
        addDisposable(
            store
                .load()
                .toSingle()
                .flatMap { medicalIdEntity: MedicalIdEntity ->
                    Single.just(mutableListOf<Completable>().apply {
                        // The save comes first in the list, but Completable.merge subscribes to
                        // all entries at once rather than in order. It completes after every entry
                        // completes and fails on the first error. For example, two deleted
                        // documents give three completables.
                        add(
                            egaMedicalIdInteractor.save(MedicalIdMapper.entityToMedicalId(medicalIdEntity)).ignoreElement()
                        )
                        addAll(
                            medicalIdEntity
                                .deletedDocuments
                                .map {
                                    // Each document in deletedDocuments yields its own upload. If
                                    // the list is empty, only the save runs.
                                    removeMedicalIdFlag(it)
                                }
                        )
                    })
                }.flatMapCompletable { list ->
                    Completable.merge(list)
                }.subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        view?.toggleFabLoading(false)
                        view?.onError(it)
                    },
                    onComplete = {
                        view?.toggleFabLoading(false)
                        view?.dismissBottomSheet()
                    }
                )
        )
    }

    // Uploads the document again with the medical ID flag cleared and its metadata marked as changed.
    private fun removeMedicalIdFlag(document: Document): Completable {
        // copy keeps every other field of the document. The MetaDataChanged state is set alongside
        // the cleared flag.
        val updatedDocument = document.copy(medicalId = false, editState = Document.EditState.MetaDataChanged)
        return egaDocumentInteractor
            .upload(updatedDocument)
            .ignoreElement()
    }

    /**
     * The modifier receives the current stored entity and returns its replacement. Only failures
     * reach the view; a successful update triggers no rendering here.
     */
    fun saveToStore(modifier: (MedicalIdEntity) -> MedicalIdEntity) {
        addDisposable(
            store
                .update(modifier)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = { view?.onError(it) }
                )
        )
    }

    /**
     * A failed removal is only logged, so the user sees nothing.
     */
    private fun clearStore() {
        addDisposable(
            store
                .remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) }
                )
        )
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    /**
     * Both filters read the lists from before the update, so matching documents move from
     * documents to deletedDocuments in a single copy. Duplicate identifiers move every match. An
     * unknown identifier changes nothing, but the list is still re-rendered.
     */
    private fun onDeleteDocument(identifier: String) {
        addDisposable(
            store
                .update {
                    it.copy(
                        documents = it.documents.filterNot { it.identifier == identifier },
                        deletedDocuments = it.deletedDocuments + it.documents.filter { it.identifier == identifier }
                    )
                }.applySchedulers(scheduler)
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    }, onSuccess = {
                        loadMedicalIdDocuments(it.documents)
                    }
                )
        )
    }

    /**
     * filterNot with == drops every contact equal to the item, so equal duplicates are all removed
     * together.
     */
    fun onDeleteEmergencyContactItem(item: EmergencyContact) {
        addDisposable(
            store
                .update { medicalIdEntity ->
                    medicalIdEntity.copy(emergencyContacts = medicalIdEntity.emergencyContacts.filterNot { it == item })
                }.applySchedulers(scheduler)
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    }, onSuccess = { medicalIdEntity ->
                        val emergencyContacts = medicalIdEntity.emergencyContacts
                        view?.displayEmergencyContactList(emergencyContacts)
                        view?.toggleVisibilityAddEmergencyContactButton(
                            emergencyContacts.size < MAXIMUM_EMERGENCY_CONTACTS
                        )
                    }
                )
        )
    }

    /**
     * BehaviorSubject replays its latest value, so the view gets the current loading state as soon
     * as this subscribes.
     */
    private fun handleLoading() {
        addDisposable(
            loadingSubject
                .observeOn(scheduler.main)
                .subscribeBy(
                    onNext = {
                        view?.toggleFabLoading(it)
                    }
                )
        )
    }

    companion object {
        /**
         * This is the cap on emergency contacts. The add button is hidden once the list reaches
         * this size.
         */
        private const val MAXIMUM_EMERGENCY_CONTACTS = 4
    }
}
