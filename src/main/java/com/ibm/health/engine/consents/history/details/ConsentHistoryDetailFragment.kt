/*
 * Shows one consent history entry. The header title comes straight from the navigation arguments,
 * while the view model fetches the full text through GetConsentDetailUseCase backed by the legal
 * module. The HTML view is filled only once consentDetail is non-null, so until then just the
 * title is visible. The toolbar's navigation button triggers an ordinary back press.
 */
package com.ibm.health.engine.consents.history.details

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.databinding.EngineConsentHistoryDetailActivityBinding
import com.ibm.health.ui.CommonBaseFragment

/**
 * Shows the full text of one consent from the consent history.
 */
internal class ConsentHistoryDetailFragment : CommonBaseFragment() {

    private val binding by viewBinding(EngineConsentHistoryDetailActivityBinding::inflate)

    /**
     * Lazy so that arguments are read on first use. The view model reads args.consentEntry when it
     * is first created.
     */
    private val args by lazy { getArgs<ConsentHistoryDetailFragmentNav>() }

    private val viewModel by reactiveState {
        ConsentHistoryDetailViewModel(scope, args.consentEntry, GetConsentDetailUseCase(contractDeps.legalModule))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaConsentHistoryDetailsToolbar.setNavigationOnClickListener { triggerBackPress() }
        binding.egaConsentHistoryDetailsHeader.setTitle(args.consentEntry.title)
        autoRun {
            get(viewModel.consentDetail)?.let { binding.egaConsentHistoryDetailsHtml.setHtmlContent(it) }
        }
    }
}
