/*
 * Lets the user enter or edit a document's title, date, type, source, note and medical-ID flag
 * inside a bottom sheet, acting as the view half of a view/presenter pair. Each widget listener
 * set up in onViewCreated forwards its change to DocumentSummaryPresenter. The presenter drives
 * the screen back through the DocumentSummaryView overrides: field properties, visibility,
 * loading, editability and navigation. The presenter is bound in onStart and unbound in onStop, so
 * file-pick results are deferred with onStartOnce. The bottom sheet's action button reaches
 * presenter.onNext only when the bar shows text and the date field validates.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.elvitro.reactivestate.android.onStartOnce
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaDocumentTitleBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.document.entryflow.filepicker.FilePickerFragment
import com.ibm.health.ega.ui.document.entryflow.multiupload.MultiUploadFragmentNav
import com.ibm.health.ega.ui.document.entryflow.sourcepicker.DocumentSourcePickerFragmentNav
import com.ibm.health.ega.ui.document.entryflow.typepicker.DocumentTypePickerFragmentNav
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheet.ContentMode
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.BottomSheetTitleClickedHandler
import com.ibm.health.ui.util.toggleFragment
import java.io.File
import java.time.LocalDate

internal class DocumentSummaryFragment :
    FilePickerFragment(),
    DocumentSummaryView,
    BottomSheetDelegate,
    BottomSheetTitleClickedHandler {

    private val binding by viewBinding(EgaDocumentTitleBinding::inflate)
    /**
     * Built lazily on first use. The last argument is true exactly when documentId is empty, so
     * documentId must be readable from the arguments before the presenter is touched.
     */
    private val presenter: DocumentSummaryPresenter by lazy {
        DocumentSummaryPresenter(
            getEgaDeps().document.createOrUpdateDocumentUseCase(),
            getEgaDeps().document.interactor(),
            getEgaDeps().document.store(),
            getEgaDeps().app.egaFeatureConfigProvider,
            getEgaDeps().schedulerProvider,
            documentId.isEmpty()
        )
    }
    /**
     * A missing documentId argument becomes "", never null, so the isEmpty check above is the
     * single test for it.
     */
    override val documentId by lazy { getArgs<DocumentSummaryFragmentNav>().documentId.orEmpty() }

    override var date: LocalDate?
        get() = binding.egaDocumentEntryDate.data
        set(value) {
            binding.egaDocumentEntryDate.data = value
        }
    /**
     * Writing this property fires the title TextWatcher below, so programmatic sets also reach
     * presenter.onTitleTextChanged.
     */
    override var title: String
        get() = binding.egaDocumentEntryTitleEdit.text.toString()
        set(value) {
            binding.egaDocumentEntryTitleEdit.setText(Editable.Factory.getInstance().newEditable(value))
        }
    override var type: String
        get() = binding.egaDocumentPickerType.text
        set(value) {
            binding.egaDocumentPickerType.text = value
        }
    /**
     * Unlike title, writes here reach the presenter only while the note edit is enabled, because
     * its watcher checks isEnabled.
     */
    override var note: String
        get() = binding.egaDocumentPickerNoteEdit.text.toString()
        set(value) {
            binding.egaDocumentPickerNoteEdit.setText(Editable.Factory.getInstance().newEditable(value))
        }
    override var source: String
        get() = binding.egaDocumentPickerSource.text
        set(value) {
            binding.egaDocumentPickerSource.text = value
        }
    override var medicalId: Boolean
        get() = binding.egaDocumentSwitchMedicalId.isChecked
        set(value) {
            binding.egaDocumentSwitchMedicalId.isChecked = value
        }

    override fun setSheetTitle(title: String?) {
        // A null title is shown as an empty string; nothing happens if no bottom sheet is found.
        bottomSheet()?.title = title.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the date picker at today's date when the view is created.
        binding.egaDocumentEntryDate.maxValidDate = LocalDate.now()
        binding.egaDocumentEntryDate.setDataChangedListener { date -> presenter.onDateChanged(date) }
        binding.egaDocumentPickerSource.setOnClickListener { presenter.onDocumentSourceClicked() }
        binding.egaDocumentPickerType.setOnClickListener { presenter.onDocumentTypeClicked() }
        binding.egaDocumentPickerNoteEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The isEnabled guard means note changes are forwarded only while
                    // toggleEditable(true) is in effect; text set while disabled is not reported.
                    if (binding.egaDocumentPickerNoteEdit.isEnabled) presenter.onNoteTextChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Not required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Not required
                }
            }
        )
        binding.egaDocumentSwitchMedicalId.setOnCheckedChangeListener { _, isChecked ->
            presenter.onMedicalIdSwitchChanged(isChecked)
        }
        binding.egaDocumentEntryTitleEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTitleTextChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Not required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Not required
                }
            }
        )
        // The field is cleared locally first, then the presenter is told, so the view already
        // shows "" when the presenter reacts.
        binding.egaDocumentPickerType.setOnClearAction {
            binding.egaDocumentPickerType.text = ""
            presenter.onDocumentTypeCleared()
        }
        binding.egaDocumentPickerSource.setOnClearAction {
            binding.egaDocumentPickerSource.text = ""
            presenter.onDocumentSourceCleared()
        }
        bottomSheet()?.showCloseButton()
    }

    override fun onBottomSheetTitleClicked(bottomSheet: BottomSheet) {
        presenter.onHeadingTextClicked()
    }

    override fun onStart() {
        super.onStart()
        // The button text is set before bind, so the bar already has a label before the presenter
        // pushes any state.
        bottomSheetBarState(BottomBarState.Text(presenter.getButtonText()))
        bottomSheet()?.contentMode = ContentMode.WRAP_CONTENT
        presenter.bind(this)
        // Fields are re-enabled on every start after binding, overriding any toggleEditable(false)
        // left from an earlier session.
        toggleEditable(true)
    }

    override fun onStop() {
        // Unbinding before super.onStop stops the presenter from calling into a view that is
        // stopping.
        presenter.unbind()
        super.onStop()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // While the bar is in Loading state, or the date fails validation, the click is ignored.
        // It is still reported as handled (true) in every case.
        if (bottomSheet.bottomBarState is BottomBarState.Text && binding.egaDocumentEntryDate.validate()) {
            presenter.onNext()
        }
        return true
    }

    override fun navigateToDocumentsTab() {
        // Does nothing if the host activity is not a HealthEngineActivity. The tab is picked by
        // its localized title string.
        val healthEngineActivity = (activity as? HealthEngineActivity) ?: return
        healthEngineActivity.navigateToTab(getString(TimelineFilter.DOCUMENT.titleStringRes))
    }

    override fun onBottomSheetDismissActionTriggered() {
        presenter.onBottomSheetDismissed()
    }

    override fun areOptionalsVisible(): Boolean {
        // The note picker's visibility stands in for all optional fields, since showOptionals
        // toggles them together. showMedicalId can hide the switch alone without changing this
        // result.
        return binding.egaDocumentPickerNote.isVisible
    }

    override fun showOptionals(show: Boolean) {
        binding.egaDocumentOptionalSeparator.isVisible = show
        binding.egaDocumentSwitchMedicalId.isVisible = show
        binding.egaDocumentPickerType.isVisible = show
        binding.egaDocumentPickerNote.isVisible = show
        binding.egaDocumentPickerSource.isVisible = show
    }

    override fun showMedicalId(show: Boolean) {
        binding.egaDocumentSwitchMedicalId.isVisible = show
    }

    /**
     * Leaving the loading state asks the presenter again for the button text rather than restoring
     * an earlier label.
     */
    override fun setLoading(isLoading: Boolean) {
        setBottomBarState(
            if (isLoading) {
                BottomBarState.Loading
            } else {
                BottomBarState.Text(presenter.getButtonText())
            }
        )
    }

    override fun toggleContentLoading(visible: Boolean) {
        toggleFragment(visible, R.id.ega_document_loading_fragment)
        // isInvisible keeps the content's layout space while the loading fragment is shown over
        // it.
        binding.egaDocumentSummaryContent.isInvisible = visible
    }

    override fun toggleEditable(isEditable: Boolean) {
        binding.egaDocumentEntryTitle.isEnabled = isEditable
        binding.egaDocumentEntryDate.isEnabled = isEditable
        // Both the note container and its edit field are toggled. The edit field's enabled state
        // also gates the note TextWatcher.
        binding.egaDocumentPickerNote.isEnabled = isEditable
        binding.egaDocumentPickerType.isEnabled = isEditable
        binding.egaDocumentPickerSource.isEnabled = isEditable
        binding.egaDocumentPickerNoteEdit.isEnabled = isEditable
    }

    override fun setBottomBarState(state: BottomBarState) {
        bottomSheetBarState(state)
    }

    override fun navigateToTypePicker() {
        bottomSheet()?.presentOnBottomSheet(DocumentTypePickerFragmentNav().build())
    }

    override fun navigateToSourcePicker() {
        bottomSheet()?.presentOnBottomSheet(DocumentSourcePickerFragmentNav().build())
    }

    override fun navigateToMultiplePhotoUpload() {
        bottomSheet()?.presentOnBottomSheet(MultiUploadFragmentNav().build())
    }

    override fun onFilePicked(file: File) {
        // Wrapped in onStartOnce so the presenter, which is only bound between onStart and onStop,
        // handles the file in a started state.
        onStartOnce {
            presenter.onFilePicked(file)
        }
    }

    override fun onFilesPicked(files: List<File>) {
        onStartOnce {
            presenter.onFilesPicked(files)
        }
    }

    override fun onUploadSuccess() {
        // Only an ancestor implementing SingleUploadResultHandler is notified; if none exists the
        // success is dropped silently.
        findInHierarchyOrNull<SingleUploadResultHandler>()?.onSingeUploadSuccess()
    }

    /**
     * Both confirmation hooks return true in every case, so back and cancel always ask first.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return true
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return true
    }
}
