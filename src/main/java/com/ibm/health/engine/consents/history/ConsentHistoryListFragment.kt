/*
 * Lists the consent history supplied by ConsentHistoryViewModel. The view model draws on the
 * engine's consent history use case and maps entries with ConsentItemPresentationMapper. Whenever
 * consentHistory changes, the auto run installs a new adapter built from the current list. Tapping
 * a row hands that row's entry to the legal navigator, which opens its details.
 */
package com.ibm.health.engine.consents.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineConsentHistoryListActivityBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.CommonBaseFragment

/**
 * Lists the user's consents grouped by month; a tap opens the consent's details.
 */
internal class ConsentHistoryListFragment : CommonBaseFragment() {

    private val binding by viewBinding(EngineConsentHistoryListActivityBinding::inflate)

    private val viewModel by reactiveState {
        ConsentHistoryViewModel(scope, engineDeps.consentHistoryUseCase, ConsentItemPresentationMapper())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaConsentHistoryHeader.setupToolbar(this)
        binding.egaConsentHistoryHeader.setupHeader(
            title = getString(R.string.engine_settings_my_consents_section_title),
            scope = lifecycleScope
        )
        // Created once, outside the auto run, so every rebuilt adapter's click handler uses the
        // same navigator.
        val legalNavigator = contractDeps.navigators.legalNavigator(findNavigator())
        autoRun {
            binding.egaConsentsHistoryRecycler.adapter = ConsentHistoryAdapter(get(viewModel.consentHistory)) {
                legalNavigator.openConsentHistoryDetails(it.entry)
            }
        }
    }
}
