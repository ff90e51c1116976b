/*
 * Shows encounter cost details in a vertical list under a header. A presenter or caller drives it
 * through the view interface. onCreate must run first, because it installs the list's layout
 * manager and an empty DetailViewAdapter. After that, configureHeader, configureList, setLoading
 * and close act on that one binding.
 */
package com.ibm.health.ega.ui.encounter

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewAdapter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.databinding.EgaHuiEncounterCostsDetailActivityBinding
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.util.toggleFragment
import kotlin.LazyThreadSafetyMode

/**
 * Base implementation for activities displaying details about encounter costs.
 */
abstract class BaseEncounterCostsDetailActivity : CommonBaseActivity(), BaseEncounterCostsDetailView {

    override val doctorVisitTimePeriodString: Int = R.string.ega_datarequest_doctor_visit_time_period
    override val hospitalTotalCostLabelString: Int = R.string.ega_hospital_total_costs_label

    /**
     * The binding is inflated on first access without locking, so it must only be touched from a
     * single thread.
     */
    override val binding: EgaHuiEncounterCostsDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaHuiEncounterCostsDetailActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.egaEncounterDetailsList.layoutManager = LinearLayoutManager(this)
        // The list starts with no rows, and configureList later casts this adapter back to
        // DetailViewAdapter to swap in data.
        binding.egaEncounterDetailsList.adapter = DetailViewAdapter(emptyList())
    }

    override fun configureHeader(configuration: DetailHeaderConfiguration) {
        binding.frameView.setupToolbar(this, true)
        binding.frameView.setupHeader(
            title = configuration.title.orEmpty(),
            description = listOfNotBlank(configuration.subtitle1, getString(configuration.subtitle2)).joinToString("\n"),
            scope = lifecycleScope
        )
    }

    override fun configureList(list: List<DetailViewPresentation>) {
        (binding.egaEncounterDetailsList.adapter as DetailViewAdapter).setData(list)
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading state is shown by toggling the loading fragment inside frameView rather than by
        // hiding the list.
        toggleFragment(isLoading, R.id.ega_loading_fragment_encounter, binding.frameView)
    }

    override fun close() {
        finish()
    }
}
