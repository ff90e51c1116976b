/*
 * Displays a care provider data request summary inside a bottom sheet. The presenter is bound in
 * onStart and unbound in onStop. While bound, it calls setLoading, showSummary or showEmptyView.
 * showSummary fills in the title and a document count, then adds one bullet row per care provider
 * response. The empty view and the explanatory paragraph are toggled against each other, so only
 * one of them is visible.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.summary

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ibm.ega.android.datatransfer.models.CareProviderResponse
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaCareProviderSummaryFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiListElementBullet
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setupHuiBulletDescriptions
import com.ibm.health.ui.util.toSpanned
import java.time.ZonedDateTime

internal class CareProviderSummaryFragment : CommonBaseFragment(), CareProviderSummaryView {

    private val binding by viewBinding(EgaCareProviderSummaryFragmentBinding::inflate)

    /**
     * Tracks the bullet views this fragment added, so each showSummary call removes exactly the
     * previous rows before adding new ones; without this list, rows would pile up on repeated
     * calls.
     */
    private val summaryBullets = mutableListOf<View>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // orHealthConnectResource chooses between the two string resources, and the result is
            // parsed into styled text with getSpanned.
            egaCareProviderSummaryParagraph.text =
                orHealthConnectResource(
                    com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_tranfered_documents_text,
                    com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_tranfered_documents_text_2021
                ).getSpanned()
            egaCareProviderSummaryEmpty.setupHuiBulletDescriptions(false)
        }
        setConditionalFocusWithNestedScrollView()
    }

    /**
     * Built lazily on first access in onStart from the dependency graph, then reused across later
     * start and stop cycles of the same fragment.
     */
    private val presenter by lazy {
        val egaDeps = getEgaDeps()
        CareProviderSummaryPresenter(
            egaDeps.dataTransfer.store(),
            egaDeps.dataTransfer.careProviderUseCase(),
            egaDeps.profile.userProfileInteractor(),
            egaDeps.dataTransfer.careProviderMapper(),
            egaDeps.schedulerProvider
        )
    }

    override fun onStart() {
        super.onStart()
        // The bar starts in the loading state and stays there until the presenter reports
        // otherwise through setLoading.
        bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        // Binding comes last, after the bottom sheet's bar state and content mode are set, so
        // presenter callbacks land on a configured sheet.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding comes before super.onStop, so the presenter is detached while the fragment is
        // still stopping.
        presenter.unbind()
        super.onStop()
    }

    /**
     * When loading finishes, the bar shows the OK label text instead of the loading state.
     */
    override fun setLoading(isLoading: Boolean) {
        bottomSheetBarState(
            if (isLoading) BottomSheet.BottomBarState.Loading
            else BottomSheet.BottomBarState.Text(getString(com.ibm.health.ega.ui.R.string.ega_ok))
        )
    }

    override fun showSummary(careProviderSummaryPresentation: CareProviderSummaryPresentation) {
        binding.apply {
            // A null title gives an empty heading.
            egaCareProviderSummaryTitle.heading = careProviderSummaryPresentation.title ?: ""
            showDocumentDescription(careProviderSummaryPresentation.careProviderResponses.size)
            showDocumentsSummary(careProviderSummaryPresentation.careProviderResponses)
        }
        // Hides the empty view and shows the explanatory paragraph.
        emptyViewVisibility(false)
    }

    override fun showEmptyView() {
        emptyViewVisibility(true)
        binding.egaCareProviderSummaryTitle.heading = getString(com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_nodata_header_title)
    }

    private fun emptyViewVisibility(visible: Boolean) {
        binding.run {
            egaCareProviderSummaryEmpty.isVisible = visible
            egaCareProviderSummaryParagraph.isVisible = !visible
        }
    }

    private fun showDocumentsSummary(careProviderResponses: List<CareProviderResponse>) {
        val context = context
        // Without a context (for example, when the fragment is detached), nothing is removed or
        // drawn.
        context?.let {
            summaryBullets.forEach { binding.egaCareProviderSummaryContainer.removeView(it) }
            summaryBullets.clear()
            careProviderResponses.forEach { careProviderResponse ->
                val layoutParams = getBulletLayoutParams(context)
                binding.egaCareProviderSummaryContainer.addView(
                    HuiListElementBullet(context).apply {
                        summaryBullets.add(this)
                        // The row text joins the title, the date prefix string and the formatted
                        // creation date, separated by spaces; a missing meta or creationDate falls
                        // back to the current time.
                        setText(
                            "${careProviderResponse.title} ${
                                getString(
                                    com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_tranfered_documents_date_prefix
                                )
                            } ${(careProviderResponse.meta?.creationDate ?: ZonedDateTime.now()).date.formatted()}"
                        )
                    },
                    layoutParams
                )
            }
            binding.egaCareProviderSummaryContainer.setupHuiBulletDescriptions(false)
        }
    }

    private fun getBulletLayoutParams(context: Context): LinearLayout.LayoutParams {
        // The dimension is a float in pixels; toInt truncates it toward zero.
        val margin = context.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
            .toInt()
        return LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            leftMargin = margin
            rightMargin = margin
            topMargin = margin
        }
    }

    // The count is prepended to the singular or plural documents text
    private fun showDocumentDescription(documentCount: Int) {
        // For example, a count of 3 yields "3" followed by a space and the multiple text. A count
        // of 1 yields "1" directly followed by the single text, with no space. A count of 0 also
        // takes the single branch.
        val documents = buildString {
            append(
                ((if (documentCount > 1) {
                    " ${getString(com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_tranfered_documents_multiple)}"
                } else {
                    getString(com.ibm.health.ega.ui.R.string.ega_datarequest_hospital_tranfered_documents_single)
                })))
        }
        binding.egaCareProviderSummaryDocuments.text = "$documentCount$documents".toSpanned()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet) = false
}
