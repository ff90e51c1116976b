/*
 * Loads a medical ID together with its documents, turns it into a MedicalIdEntity and fills the
 * detail view section by section. It also drives the share flow, which exports a PDF either with
 * or without the attached documents. Loading state travels through loadingSubject, which
 * toggleLoading forwards to the view. Because a PublishSubject does not replay, afterBind has to
 * subscribe before a load starts, or the early loading values are lost. Every subscription goes
 * through addDisposable.
 */
package com.ibm.health.ega.ui.medicalId.view

import androidx.fragment.app.DialogFragment
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalId.MedicalIdEntity
import com.ibm.health.ega.ui.medicalId.MedicalIdMapper
import com.ibm.health.ega.ui.medicalId.MedicalIdWithDocumentsUseCase
import com.ibm.health.ega.ui.medicalId.getTitleForItem
import com.ibm.health.ega.ui.medicalId.share.MedicalIdAndDocsAsPdfUseCase
import com.ibm.health.ega.ui.medicalId.share.MedicalIdAsPdfUseCase
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

internal class MedicalIdDetailPresenter(
  private val medicalIdAsPdfUseCase: MedicalIdAsPdfUseCase,
  private val medicalIdAndDocsAsPdfUseCase: MedicalIdAndDocsAsPdfUseCase,
  private val medicalIdWithDocumentsUseCase: MedicalIdWithDocumentsUseCase,
  private val egaDocumentInteractor: EgaDocumentInteractor,
  private val scheduler: SchedulerProvider
) : BasePresenter<MedicalIdDetailView>() {

  /**
   * Shared between the load pipeline and toggleLoading. It carries loading on and off values, and
   * only subscribers that are already present receive them.
   */
  private val loadingSubject = PublishSubject.create<Boolean>()

  override fun afterBind(view: MedicalIdDetailView) {
    // Subscribes at bind time, so a later loadMedicalIdWithDocuments call can show its loading
    // state.
    toggleLoading()
  }

  /**
   * Maps the medical ID to an entity and attaches the documents. On success it fills the sections,
   * the stage layout and the attachment list, in that order; on failure it shows the error screen.
   */
  fun loadMedicalIdWithDocuments() {
    val loading: Single<MedicalIdEntity> = medicalIdWithDocumentsUseCase
      .execute()
      .map { (medicalId, documents) ->
        MedicalIdMapper.medicalIdToEntity(medicalId)
          .apply {
            // The documents ride along on the entity so that the success handler can pass them to
            // loadMedicalIdDocuments.
            this.documents = documents
          }
      }

    addDisposable(loading
      .wrapWithDelayedLoading(loadingSubject, scheduler)
      .applySchedulers(scheduler)
      .subscribeBy(
        onError = {
          view?.apply {
            // An error hides the stage view and shows the error screen before the error itself is
            // reported.
            toggleErrorScreen(true)
            toggleStageView(false)
            onError(it)
          }
        },
        onSuccess = {
          view?.toggleErrorScreen(false)
          populateUI(it)

          view?.apply {
            // The stage layout follows the entity's isEmpty flag, and the stage view is shown only
            // after the content is set.
            setViewStageLayout(it.isEmpty)
            toggleStageView(true)
          }
          loadMedicalIdDocuments(it.documents)
        }
      )
    )
  }

  /**
   * Fetches the documents linked to the medical ID. An empty result shares the medical ID PDF
   * straight away; otherwise the user is asked whether to include the documents. A fetch error
   * only reaches view.onError.
   */
  fun onShareButtonPressed() {
    val loading = egaDocumentInteractor.getDocumentsForMedicalId()
      .map {
        it.sequence()
      }

    addDisposable(loading
      .applySchedulers(scheduler)
      .subscribeBy(
        onError = {
          view?.onError(it)
        },
        onSuccess = {
          if (it.isEmpty()) {
            shareWithoutDocs()
          } else {
            showDialogForExport()
          }
        }
      )
    )
  }

  /**
   * The button actions find the presenter from the dialog at click time instead of using this
   * instance. If no MedicalIdDetailFragment is found in the hierarchy, the click does nothing.
   */
  private fun showDialogForExport() {
    view?.showDialog(
      EgaDialog.Message(
        titleRes = R.string.ega_medical_id_documents_share_option_title,
        messageRes = R.string.ega_medical_id_documents_share_option_message,
        positiveButtonText = R.string.ega_yes,
        negativeButtonText = R.string.ega_no,
        positiveAction = { dialog ->
          dialog.findActivePresenter()?.shareWithDocs()
        },
        negativeAction = { dialog ->
          dialog.findActivePresenter()?.shareWithoutDocs()
        }
      )
    )
  }

  /**
   * Returns null when the dialog is not hosted under a MedicalIdDetailFragment.
   */
  private fun DialogFragment.findActivePresenter() =
    findInHierarchyOrNull<MedicalIdDetailFragment>()?.presenter

  /**
   * Builds the PDF from the medical ID alone and hands the result to the view for sharing.
   */
  private fun shareWithoutDocs() {
    addDisposable(
      medicalIdAsPdfUseCase
        .execute()
        .applySchedulers(scheduler)
        .subscribeBy(
          onError = {
            view?.onError(it)
          },
          onSuccess = {
            view?.sharePdf(it)
          }
        )
    )
  }

  /**
   * Same as shareWithoutDocs, but the PDF comes from the use case that includes the documents.
   */
  private fun shareWithDocs() {
    addDisposable(
      medicalIdAndDocsAsPdfUseCase
        .execute()
        .applySchedulers(scheduler)
        .subscribeBy(
          onError = {
            view?.onError(it)
          },
          onSuccess = {
            view?.sharePdf(it)
          }
        )
    )
  }

  private fun loadMedicalIdDocuments(documents: List<Document>) {
    view?.populateMedicalIdDocuments(
      documents.map { document -> mapDocumentToAttachment(document) }
    )
  }

  /**
   * Keeps only the identifier, the mapped file type and the title for the attachment list.
   */
  private fun mapDocumentToAttachment(document: Document) =
    HuiAttachment.SlimAttachment(
      documentId = document.provideIdentifier(),
      fileType = document.fileType.mapToAttachmentFileType(),
      fileName = document.title
    )

  /**
   * Any FileType that is not listed here becomes UNKNOWN.
   */
  private fun FileType.mapToAttachmentFileType(): HuiAttachment.FileType = when (this) {
    FileType.JPEG -> HuiAttachment.FileType.JPEG
    FileType.JPG -> HuiAttachment.FileType.JPG
    FileType.PNG -> HuiAttachment.FileType.PNG
    FileType.GIF -> HuiAttachment.FileType.GIF
    FileType.WEBP -> HuiAttachment.FileType.WEBP
    FileType.PDF -> HuiAttachment.FileType.PDF
    FileType.PKCS7MIME -> HuiAttachment.FileType.PKCS7MIME
    else -> HuiAttachment.FileType.UNKNOWN
  }

  private fun populateUI(medicalId: MedicalIdEntity) {

    with(medicalId) {
      // The details section is hidden when the entity has no details. The empty screen appears
      // only when both details and emergency contacts are missing.
      view?.hideDetailsSection(hasNotDetails())

      view?.showEmptyScreen(hasNotDetails() && hasNotEmergencyContacts())

      if (!hasNotDetails()) {
        setMedicalIdDetails(medicalId = this)
      }

      if (!hasNotEmergencyContacts()) {
        view?.displayEmergencyContacts(getEmergencyContactsItems(emergencyContacts))
      }
    }
  }

  /**
   * Only called when details exist, so hideDetailsSection receives false here. A missing blood
   * type passes null to the view.
   */
  private fun setMedicalIdDetails(medicalId: MedicalIdEntity) = view?.apply {

    with(medicalId) {
      hideDetailsSection(hasNotDetails())

      setNameValue(name)
      setBloodTypeValue(bloodType?.value)
      setAllergiesValue(allergies)
      setChronicDiseasesValue(chronicDiseases)
      setRemarksValue(remarks)
      setAdditionalInformationValue(additionalInformation)
    }
  }

  /**
   * Puts a spacer before the first contact and between neighbouring contacts, with no spacer at
   * the end. For example, three contacts give spacer, c1, spacer, c2, spacer, c3, and one contact
   * gives spacer, c1.
   */
  private fun getEmergencyContactsItems(list: List<EmergencyContact>): List<DetailViewPresentation> {
    return if (list.isEmpty()) {
      emptyList()
    } else {
      list.map {
        castEmergencyContactToPresentation(it)
      }.flatMapIndexed { index, it ->
        if (index != list.lastIndex) {
          listOf(
            it,
            DetailViewPresentation.EmptySpaceViewPresentation(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
          )
        } else {
          listOf(it)
        }
      }.run {
        if (isNotEmpty()) {
          toMutableList().apply {
            add(0, DetailViewPresentation.EmptySpaceViewPresentation(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three))
          }
        } else {
          this
        }
      }
    }
  }

  private fun castEmergencyContactToPresentation(emergencyContact: EmergencyContact): DetailViewPresentation {
    val label: String? = emergencyContact.label
    val firstPhoneNumber: String? = emergencyContact.phoneNumbers.getOrNull(0)?.phoneNumber
    val secondPhoneNumber: String? = emergencyContact.phoneNumbers.getOrNull(1)?.phoneNumber

    label?.takeIf { it.isNotBlank() }?.let {
      "$it \n"
    }

    firstPhoneNumber?.takeIf { it.isNotBlank() }?.let {
      "$it \n"
    }

    secondPhoneNumber?.takeIf { it.isNotBlank() }?.let {
      "$it"
    }

    // The subtitles take the raw label and the first two phone numbers; a missing entry is null,
    // and numbers after the second are not shown.
    return DetailViewPresentation.TextViewWithSubtitlesPresentation(
      title = emergencyContact.getTitleForItem(),
      subtitle1 = label,
      subtitle2 = firstPhoneNumber,
      subtitle3 = secondPhoneNumber
    )
  }

  /**
   * Forwards each loading value to the view on the main scheduler. Errors are only logged, and
   * they end this subscription.
   */
  private fun toggleLoading() {
    addDisposable(
      loadingSubject
        .observeOn(scheduler.main)
        .subscribeOn(scheduler.io)
        .subscribeBy(
          onError = { Lumber.e(it) },
          onNext = {
            view?.setLoading(it)
          }
        )
    )
  }
}
