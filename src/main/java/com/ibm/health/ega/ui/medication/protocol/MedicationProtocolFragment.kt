/*
 * Shows the medication intake protocol of one composition as dated sections, each holding a nested
 * list of entries. The composition id travels in the arguments bundle set by createInstance. The
 * presenter is created on first use and bound to this fragment on every resume. Results come back
 * through displayProtocolEntries, and reloadProtocolEntries lets a host request the same
 * composition again.
 */
package com.ibm.health.ega.ui.medication.protocol

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.databinding.EgaCompositionProtocolBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.protocol.adapter.ParentRvAdapter
import com.ibm.health.ega.ui.medication.usecase.ProtocolSection
import com.ibm.health.ui.CommonBaseFragment

class MedicationProtocolFragment : CommonBaseFragment(), MedicationProtocolView {

    private val binding: EgaCompositionProtocolBinding by viewBinding(EgaCompositionProtocolBinding::inflate)

    /**
     * Read from the arguments on each access and throws if absent, so instances must come from
     * createInstance.
     */
    private val compositionId: String
        get() = arguments?.getString(COMPOSITION_ID)
                ?: error("No composition id was passed to MedicationProtocolFragment")

    /**
     * Built lazily on first access, so the arguments bundle is already in place when the id is
     * read.
     */
    private val presenter: MedicationProtocolPresenter by lazy {
        MedicationProtocolPresenter(
            compositionId,
            getEgaDeps().medication.getMedicationProtocolUseCase(),
            getEgaDeps().schedulerProvider
        )
    }

    companion object {
        private const val COMPOSITION_ID = "COMPOSITION_ID"

        fun createInstance(compositionId: String): MedicationProtocolFragment =
            MedicationProtocolFragment().apply {
                arguments = bundleOf(
                    COMPOSITION_ID to compositionId
                )
            }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    /**
     * The empty-state label is visible only for an empty list; the RecyclerView still receives an
     * adapter in that case.
     */
    override fun displayProtocolEntries(protocolSections: List<ProtocolSection>) {
        binding.egaNoProtocolEntriesLabel.visibility =
            if (protocolSections.isEmpty()) View.VISIBLE else View.GONE
        // A fresh layout manager and adapter are set on every call, replacing whatever list was
        // shown and resetting its scroll position.
        binding.egaProtocolEntryRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ParentRvAdapter(protocolSections)
        }
    }

    override fun setProgress(progress: Boolean) {
        // do nothing
    }

    fun reloadProtocolEntries() {
        presenter.loadProtocolEntries(compositionId)
    }

}
