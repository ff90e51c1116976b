/*
 * Shows one anamnesis as a stack of expandable accordion sections that are rebuilt from the view
 * model's presentation list whenever that state changes. The title of the single expanded section
 * is kept in saved instance state, so the open section survives recreation and is restored on
 * every rebuild. Edit and delete actions from the section holders, the header's delete menu item
 * and the PDF bottom sheet's results are all forwarded to the view model. The bottom stage view
 * opens the PDF sheet, and its open, share, error and result callbacks arrive through the
 * implemented contracts.
 */
package com.ibm.health.ega.ui.anamnesis.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.android.savedInstanceState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisDetailViewHolder.MultipleAnswerValuesViewHolder
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisDetailViewHolder.SingleAnswerValueViewHolder
import com.ibm.health.ega.ui.anamnesis.detail.bottomsheet.AnamnesisDetailBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentation
import com.ibm.health.ega.ui.anamnesis.display
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfFragment
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfResultAction
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.databinding.EgaAnamnesisDetailActivityBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.FragmentWrapperActivityNav
import com.ibm.health.ui.HuiExpandableLayout
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.filepicker.FilePickerType
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.FileUtils
import java.io.File

/**
 * Shows details of an anamnesis.
 */
public class AnamnesisDetailFragment :
    CommonBaseFragment(),
    Refreshable,
    AnamnesisDetailsEvents,
    AnamnesisPdfFragment.Contract {

    /**
     * Title of the currently expanded section, or null when none is open; it is stored through
     * saved instance state so it outlives recreation.
     */
    private val savedExpandedSectionTitle by savedInstanceState<String?>(null)

    internal val viewModel by reactiveState {
        AnamnesisDetailViewModel(scope, this@AnamnesisDetailFragment.huiDeps.resourceProvider)
    }

    private var expandedSectionTitle: String?
        set(value) {
            // Setting the title already stored acts as a toggle and clears it. For example, with
            // "A" stored, setting "A" gives null, while setting "B" gives "B".
            savedExpandedSectionTitle.value = if (value == savedExpandedSectionTitle.value) null else value
        }
        get() = savedExpandedSectionTitle.value

    private val binding by viewBinding(EgaAnamnesisDetailActivityBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderActions()
        initOnClickListener()

        // The list is read through get inside autoRun, so this block runs again and rebuilds every
        // section when the anamnesis state changes.
        autoRun {
            fillAccordionSections(get(viewModel.anamnesis))
        }
    }

    private fun fillAccordionSections(detailPresentations: List<AnamnesisDetailPresentation>) {
        // Old views are dropped first so that a rebuild replaces the sections instead of appending
        // duplicates.
        binding.egaAnamnesisExpandableContainer.removeAllViews()
        detailPresentations.forEach { presentation ->
            val title = presentation.section.title
            // A presentation whose section has no title gets no view at all.
            if (title != null) {
                val headerView = HuiExpandableLayout(requireActivity()).apply {

                    // The layout is captured so the click callback passes the title the layout
                    // holds at click time.
                    val sectionHeader = this
                    this.title = title
                    addTitleClickCallback {
                        accoridionSectionClicked(sectionHeader.title)
                    }

                    // Sections holding more forms get a holder that also offers a per-answer
                    // delete behind a confirmation dialog. Other sections only offer edit.
                    val sectionHolder = if (presentation.containsMoreForms()) {
                        MultipleAnswerValuesViewHolder(this, { answer, answerValue -> showConfirmDeleteAnswer(answer, answerValue) }) {
                            viewModel.onEditAction(it)
                        }
                    } else {
                        SingleAnswerValueViewHolder(this) {
                            viewModel.onEditAction(it)
                        }
                    }
                    sectionHolder.bind(presentation)
                    addView(sectionHolder.itemView)

                    // Expansion is restored by title match, so a section opens only if its title
                    // equals the saved one. If two sections share that title, both open.
                    this.isExpanded = expandedSectionTitle == this.title
                }

                binding.egaAnamnesisExpandableContainer.addView(headerView)
            }
        }
    }

    private fun showConfirmDeleteAnamnesis() {
        showDialog(
            EgaDialog.Delete(
                positiveAction = ConfirmDeleteAnamnesisAction
            )
        )
    }

    internal fun showConfirmDeleteAnswer(
        answer: Answer,
        answerValue: AnswerValue
    ) {
        showDialog(
            EgaDialog.Delete(
                messageRes = R.string.ega_anamnese_delete_inline_alert,
                messageParameter = answerValue.display() ?: "",
                positiveAction = { viewModel.onDeleteAnswer(answer, answerValue) }
            )
        )
    }

    private fun accoridionSectionClicked(title: String) {
        // After the toggle, if a title is still set, all other sections are collapsed. If the
        // toggle cleared the title, no other section is touched.
        expandedSectionTitle = title
        expandedSectionTitle?.let { expandedSection ->
            collapseAccordionSections(exclude = expandedSection)
        }
    }

    private fun collapseAccordionSections(exclude: String) {
        binding.egaAnamnesisExpandableContainer.forEach { v ->
            val headerView = v as? HuiExpandableLayout
            if (headerView?.isExpanded == true && headerView.title != exclude) {
                headerView.isExpanded = false
            }
        }
    }

    override fun displaySection(anamnesisQuestionType: AnamnesisQuestionType) {
        findNavigator().push(AnamnesisDetailBottomSheetNav(anamnesisQuestionType))
    }

    override fun refresh() {
        viewModel.onRefresh()
    }

    override fun dismiss() {
        // Finishes the hosting activity, and does nothing while the fragment is detached and
        // activity is null.
        activity?.finish()
    }

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        // The section container is hidden while loading and shown again once loading ends.
        binding.egaAnamnesisExpandableContainer.isVisible = !isLoading
    }

    private fun initOnClickListener() {
        // The stage view becomes the frame's bottom view, and a click on it opens the PDF bottom
        // sheet.
        binding.egaDetailViewFrame.setBottomView(binding.egaAnamnesisStageView)

        binding.egaAnamnesisStageView.setOnClickListener { onGeneratePdf() }
    }

    override fun onGeneratePdf() {
        findNavigator().push(AnamnesisPdfBottomSheetNav())
    }

    override fun openPdfFile(file: File) {
        FileUtils.openFileInExternalViewer(requireActivity(), file, MimeType(FilePickerType.PDF.mimeType))
    }

    override fun sharePdfFile(file: File) {
        FileUtils.shareFile(requireActivity(), file, FilePickerType.PDF.mimeType)
    }

    override fun onError(error: Throwable) {
        // Errors are routed to the shared handler with OnErrorAction on the parent fragment
        // manager.
        SharedErrorHandler.onError(
            parentFragmentManager, error, OnErrorAction
        )
    }

    override fun onResult(result: AnamnesisPdfResultAction) {
        // Results chosen in the PDF sheet are handled by the view model, not by the fragment.
        viewModel.handleResultAction(result)
    }

    private fun initHeaderActions() {
        binding.egaDetailViewFrame.setupToolbar(this)
        binding.egaDetailViewFrame.setupHeader(
            popupItems = listOf(
                EgaPopupMenu.Item(
                    R.string.ega_entry_delete_label,
                    com.ibm.health.ui.R.drawable.ega_common_delete
                )
            ),
            popupItemClickListener = {
                when (it.textRes) {
                    // Only the delete item is handled, and any other menu item is ignored.
                    R.string.ega_entry_delete_label -> showConfirmDeleteAnamnesis()
                    else -> Unit
                }
            },
            scope = lifecycleScope
        )
    }

    companion object {
        /**
         * Creates an instance of this fragment.
         */
        public fun createFragment(): AnamnesisDetailFragment {
            return AnamnesisDetailFragment()
        }
    }
}

/**
 * Wraps the detail navigation in an activity navigation so the screen opens inside its own wrapper
 * activity.
 */
fun AnamnesisDetailActivityNav(): IntentNav =
    FragmentWrapperActivityNav(AnamnesisDetailNav())
