/*
 * Shows a medical ID screen whose content is driven by MedicalIdDetailPresenter. The fragment
 * binds the presenter in onStart, unbinds it in onStop, and asks it to reload on every resume, on
 * a tap on the error text and on doRefresh. The presenter answers through the MedicalIdDetailView
 * methods, which fill or hide the detail rows, the emergency contact list and the document list,
 * and switch the empty, error and content areas. The header popup and the action card lead either
 * to sharing, where the file given to sharePdf is shared as a PDF, or to editing in a bottom
 * sheet.
 */
package com.ibm.health.ega.ui.medicalId.view

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewAdapter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.databinding.EgaMedicalIdDetailFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.document.detail.DocumentDetailActivity
import com.ibm.health.ega.ui.medicalId.edit.MedicalIdEditBottomSheetNav
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType.Companion.getContentDescription
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.bottomsheet.BaseBottomSheetFragment
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.FileUtils
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.getChildren
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import java.io.File

class MedicalIdDetailFragment : CommonBaseFragment(), MedicalIdDetailView, EmbeddedTab {

    private val binding by viewBinding(EgaMedicalIdDetailFragmentBinding::inflate)

    companion object {
        fun newInstance(): MedicalIdDetailFragment {
            return MedicalIdDetailFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccessibility()
        setupHeader()
        binding.root.setAccessibilityFocusEnabled(false)
        binding.egaTimelineError.egaTimelineErrorText.setOnClickListener { refresh() }
        binding.egaMedicalIdEmergencyContactFragmentRecycler.apply {
            layoutManager = AccessibilityFocusLinearLayoutManager(
                requireContext(),
                lifecycleScope,
                binding.egaMedicalIdViewContainer
            )
            // The list starts empty. displayEmergencyContacts casts this adapter to
            // DetailViewAdapter, so MedicalIdAdapter must stay such a subtype or that cast throws.
            // Naming presenter here also creates the lazy presenter.
            adapter = MedicalIdAdapter(emptyList(), presenter::loadMedicalIdWithDocuments)
        }
        binding.egaMedicalIdViewContainer.nestedScrollView.setFocusSearchForEmbeddedFragment(
            tabLayoutAndFabButton
        )

        // A tap on an attachment opens its document by the attachment's documentId.
        binding.egaMedicalIdDocumentList.onClickListener = {
            navigateToDocumentDetail(it.documentId)
        }
    }

    // Describes every detail row after the first as an item of a bulleted list
    private fun setupAccessibility() {
        // The list is counted once and filtered again, so the count and the indices come from the
        // same visibility state.
        val children = binding.egaMedicalIdDetailsContainer.getChildren()
        val visibleItems = children.count { it.visibility == VISIBLE }
        children.filter { it.visibility == VISIBLE }
            .forEachIndexed { index, view ->
                if (index > 0) {
                    // With four visible rows, the rows at index 1, 2 and 3 get the arguments
                    // ("1","3"), ("2","3") and ("3","3"). The first row is skipped, which is why
                    // the total is visibleItems minus one. Rows that are GONE or INVISIBLE are not
                    // counted.
                    view.setRoleDescriptionAndActionHint(
                        view.resources.getString(
                            com.ibm.ibmhealth_ui_common.R.string.hui_bulleted_list_a11y,
                            index.toString(),
                            (visibleItems - 1).toString()
                        )
                    )
                }
            }
    }

    /**
     * Lets the embedding tab host reach this fragment as a Fragment.
     */
    override val fragment: Fragment
        get() = this

    /**
     * Built on first access, which is the adapter setup in onViewCreated, from the use cases and
     * scheduler held in egaDeps.
     */
    internal val presenter: MedicalIdDetailPresenter by lazy {
        MedicalIdDetailPresenter(
            egaDeps.medicalId.medicalIdAsPdfUseCase(),
            egaDeps.medicalId.medicalIdAndDocsAsPdfUseCase(),
            egaDeps.medicalId.medicalIdWithDocumentsUseCase(),
            egaDeps.document.interactor(),
            egaDeps.schedulerProvider
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop, mirroring the bind after super.onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the edit sheet or from a document detail
        // reloads the data.
        refresh()
        // onResume can run many times, so the action card is attached as the bottom view only
        // once.
        if (!binding.egaMedicalIdViewContainer.isBottomViewSet()) {
            binding.egaMedicalIdViewContainer.setBottomView(binding.egaMedicalIdActionCard)
        }
        requestTitleAccessibilityFocus()
    }

    override fun setNameValue(value: String?) {
        binding.egaMedicalIdDetailName.setValueOrHide(value)
    }

    override fun setBloodTypeValue(value: String?) {
        // BloodType.from may give null, for example for a null value, and then the row gets no
        // content description.
        val bloodType = BloodType.from(value)
        val bloodTypeContentDesc = bloodType?.getContentDescription()
        binding.egaMedicalIdDetailBloodType.setValueOrHide(value, bloodTypeContentDesc)
    }

    override fun setAllergiesValue(value: String?) {
        binding.egaMedicalIdDetailAllergies.setValueOrHide(value)
    }

    override fun setChronicDiseasesValue(value: String?) {
        binding.egaMedicalIdDetailChroincDisease.setValueOrHide(value)
    }

    override fun setAdditionalInformationValue(value: String?) {
        binding.egaMedicalIdDetailAdditionalInformation.setValueOrHide(value)
        // Recomputes the bullet descriptions, because setValueOrHide may have changed this row's
        // visibility. Rows from the other setters are counted as they stand at this moment.
        setupAccessibility()
    }

    override fun setRemarksValue(value: String?) {
        binding.egaMedicalIdDetailRemarks.setValueOrHide(value)
    }

    override fun sharePdf(file: File) {
        FileUtils.shareFile(requireActivity(), file, FileType.PDF.mimeType)
    }

    override fun hideDetailsSection(visible: Boolean) {
        // The flag is inverted: true hides the details container and false shows it.
        binding.egaMedicalIdDetailsContainer.visibility = if (visible) GONE else VISIBLE
    }

    override fun showEmptyScreen(visible: Boolean) {
        binding.egaMedicalIdEmptyView.visibility = if (visible) VISIBLE else GONE
    }

    private fun onMedicalIdButtonClicked() {
        with(findNavigator()) {
            val bottomSheetFragment = findFragment<BaseBottomSheetFragment>()
            // Pushes the edit sheet only when no bottom sheet is already on the navigator, so
            // repeated taps do not stack sheets.
            if (bottomSheetFragment == null) {
                push(MedicalIdEditBottomSheetNav())
            }
        }
    }

    private fun setupHeader() {
        binding.apply {
            egaMedicalIdViewContainer.setupHeaderOnly(
                popupItems = listOf(
                    EgaPopupMenu.Item(
                        R.string.ega_medical_id_share_label,
                        com.ibm.health.ui.R.drawable.ega_hui_ic_share,
                    ),
                    EgaPopupMenu.Item(
                        R.string.ega_medical_id_edit_label,
                        R.drawable.ega_ic_menu_edit,
                    )
                ),
                popupItemClickListener = {
                    when (it.textRes) {
                        // Menu items are told apart by their text resource id. Any other id is
                        // ignored.
                        R.string.ega_medical_id_edit_label -> onMedicalIdButtonClicked()
                        R.string.ega_medical_id_share_label -> presenter.onShareButtonPressed()
                    }
                }
            )

            egaMedicalIdActionCard.setOnClickListener { onMedicalIdButtonClicked() }
        }
    }

    private fun requestTitleAccessibilityFocus() {
        // Rebinds every row of the emergency contact list.
        binding.egaMedicalIdEmergencyContactFragmentRecycler.adapter?.notifyDataSetChanged()
    }

    override fun displayEmergencyContacts(emergencyContacts: List<DetailViewPresentation>) {
        // The title and the list show only when there is at least one contact. An empty list hides
        // both and clears the adapter.
        binding.egaMedicalIdEmergencyContactTitle.isVisible = emergencyContacts.isNotEmpty()
        binding.egaMedicalIdEmergencyContactFragmentRecycler.isGone = emergencyContacts.isEmpty()
        (binding.egaMedicalIdEmergencyContactFragmentRecycler.adapter as DetailViewAdapter).setData(
            emergencyContacts
        )
    }

    override fun populateMedicalIdDocuments(documents: List<HuiAttachment.SlimAttachment>) {
        binding.egaMedicalIdDocumentListTitle.isVisible = documents.isNotEmpty()
        binding.egaMedicalIdDocumentList.isVisible = documents.isNotEmpty()
        // The bottom padding below the content goes to whichever section is last. With documents,
        // the document list gets it and the details container gets none. Without documents, the
        // details container gets it. The dimension is truncated to whole pixels by toInt.
        binding.egaMedicalIdDocumentList.removeExtraTopSpacing()
        val paddingSpace =
            requireContext().resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_fifteen).toInt()
        if (documents.isNotEmpty()) {
            // Documents are set only when there are some. On empty input the list is hidden and
            // keeps its earlier items.
            binding.egaMedicalIdDocumentList.setSlimAttachments(documents, true)
            binding.egaMedicalIdDocumentList.setPadding(0, 0, 0, paddingSpace)
            binding.egaMedicalIdDetailsContainer.setPadding(0, 0, 0, 0)
        } else {
            binding.egaMedicalIdDetailsContainer.setPadding(0, 0, 0, paddingSpace)
        }
    }

    override fun toggleStageView(visibility: Boolean) {
        // True shows the content views and false removes them from layout.
        binding.egaMedicalIdContentViews.visibility = if (visibility) VISIBLE else GONE
    }

    override fun navigateToDocumentDetail(documentIdentifier: String) {
        // Opens the document in its own activity rather than inside this fragment.
        startActivity(DocumentDetailActivity.createIntent(documentIdentifier, requireContext()))
    }

    override fun toggleErrorScreen(errorScreenVisible: Boolean) {
        binding.apply {
            // The error screen and the view container are always shown one at a time.
            binding.egaTimelineError.root.visibility = if (errorScreenVisible) VISIBLE else GONE
            binding.egaMedicalIdViewContainer.visibility =
                if (errorScreenVisible) GONE else VISIBLE
        }
    }

    override fun refresh() {
        presenter.loadMedicalIdWithDocuments()
    }

    override fun setViewStageLayout(hasMedicalId: Boolean) {
        // The header menu is visible only when there is no medical ID.
        binding.egaMedicalIdViewContainer.setMenuVisibility(!hasMedicalId)
    }

    /**
     * Same reload as refresh, exposed for callers of doRefresh.
     */
    override fun doRefresh() {
        refresh()
    }

    /**
     * Focuses the header menu when it is visible, and otherwise the action card. The result is
     * whether that view took focus.
     */
    override fun requestContentFocus(): Boolean =
        binding.egaMedicalIdViewContainer.menu.let { menu ->
            (if (menu.isVisible) menu else binding.egaMedicalIdActionCard).requestFocus()
        }
}
