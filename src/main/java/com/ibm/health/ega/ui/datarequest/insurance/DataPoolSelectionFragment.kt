/*
 * Shows a list of data pools inside a bottom sheet, lets the user toggle them and confirm the
 * choice with the sheet's action button. A reactive view model is built from data-transfer
 * dependencies and the uncheckDataPool navigation argument. Two autoRun blocks mirror its
 * dataPools and viewState into the adapter and the bottom bar. Toggles go from the adapter to the
 * view model, and confirmation goes through onSelectionConfirmed. The DataPoolSelectionEvents
 * overrides then open the consent screen, dismiss the sheet or ask before unsubscribing.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaDatarequestDatapoolSelectionBinding
import com.ibm.health.ega.ui.datarequest.insurance.consent.DataPoolConsentFragment
import com.ibm.health.ega.ui.datarequest.insurance.consent.DataPoolConsentFragmentNav
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.getSpanned

class DataPoolSelectionFragment : CommonBaseFragment(),
    DataPoolSelectionEvents, BottomSheetDelegate,
    DataPoolSelectionAdapter.DataPoolSelectionChangedListener {

    private val binding: EgaDatarequestDatapoolSelectionBinding by viewBinding(EgaDatarequestDatapoolSelectionBinding::inflate)
    /**
     * The view model is created lazily on first access, and creation reads the navigation
     * arguments, so it must not be touched before they are available.
     */
    private val viewModel by reactiveState {
        DataPoolSelectionViewModel(
            lifecycleScope,
            getEgaDeps().dataTransfer.getDataPoolSubscriptionsUseCase(),
            getEgaDeps().dataTransfer.dataPoolSubscriptionInteractor(),
            getEgaDeps().dataTransfer.dataPoolProvider(),
            insuranceChecker = getEgaDeps().insuranceChecker(),
            uncheckDataPool = getArgs<DataPoolSelectionFragmentNav>().uncheckDataPool
        )
    }
    /**
     * Lazy, so the adapter and its listener exist before onViewCreated assigns it to the recycler;
     * every toggle is forwarded to the view model.
     */
    private val dataPoolSelectionAdapter by lazy {
        DataPoolSelectionAdapter(object : DataPoolSelectionAdapter.DataPoolSelectionChangedListener {
            override fun onDataPoolSelectionChanged(pool: DataPool, isSelected: Boolean) {
                viewModel.onDataPoolSelectionChanged(pool, isSelected)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the autoRun blocks start, so the first dataPools value
        // already lands in the visible list.
        binding.egaDatapoolSelectionRecycler.adapter = dataPoolSelectionAdapter

        bottomSheet()?.showCloseButton()

        // Re-runs whenever dataPools changes; displayList also refreshes the information text,
        // because that text depends on the item count.
        autoRun {
            val items = get(viewModel.dataPools)
            displayList(items)
        }

        autoRun {
            val proceedTitle = getString(R.string.ega_ok)
            val viewState = get(viewModel.viewState)

            // Idle shows the OK label disabled and Savable enables it, so confirming is only
            // possible once the view model reports savable changes.
            val barState = when (viewState) {
                DataPoolViewState.Idle -> BottomBarState.TextDisabled(proceedTitle)
                DataPoolViewState.Savable -> BottomBarState.Text(proceedTitle)
            }
            bottomSheetBarState(barState)
        }
    }

    /**
     * Triggers the view model's first-open handling and refreshes the information text and the title.
     */
    override fun onStart() {
        super.onStart()
        // The coroutine waits until the fragment is at least started and is launched again on
        // every onStart call.
        lifecycleScope.launchWhenStarted {
            viewModel.firstTimeOpen()
        }

        updateInformationText()
        updateTitle()
    }

    private fun displayList(list: List<DataPoolPresentation>) {
        dataPoolSelectionAdapter.items = list
        updateInformationText()
    }

    override fun onDataPoolSelectionChanged(pool: DataPool, isSelected: Boolean) {
        viewModel.onDataPoolSelectionChanged(pool = pool, isSelected = isSelected)
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // The view model's answer is returned as-is to the bottom sheet as the result of handling
        // the action button.
        return viewModel.onSelectionConfirmed()
    }

    override fun onNavigateToConsentFragment(
        selectedDataPools: List<String>,
        deselectedDataPools: List<String>,
        shouldPopBackstack: Boolean
    ) {
        // When requested, the top entry of the sheet's back stack is popped first, so the consent
        // screen replaces it instead of stacking above it.
        if (shouldPopBackstack) {
            bottomSheet()?.executeOnBottomSheetFragmentManager { fragmentManager -> fragmentManager.popBackStack() }
        }

        // Either returns to an existing DataPoolConsentFragment or presents a new one whose
        // arguments carry the selected and deselected pool lists.
        bottomSheet()?.popToOrPresentOnBottomSheet(
            DataPoolConsentFragment::class
        ) {
            DataPoolConsentFragmentNav(
                selectedDataPools = selectedDataPools,
                deselectedDataPools = deselectedDataPools
            ).build()
        }
    }

    override fun onDismissView() {
        bottomSheet()?.dismissBottomSheet()
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must choose a button; only
     * the confirm button calls disableSubscriptions. The message is the PKV or GKV variant chosen
     * by the view model.
     */
    private fun createUnsubscribeDialog(): EgaDialog.Delete {
        return EgaDialog.Delete(
            titleRes = R.string.ega_datarequest_subscription_deactivate_message_title,
            messageRes = viewModel.getInsuranceAlternative(
                R.string.ega_datarequest_subscription_deactivate_message_text_PKV,
                R.string.ega_datarequest_subscription_deactivate_message_text_GKV
            ),
            positiveAction = { viewModel.disableSubscriptions() },
            positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
            negativeButtonText = R.string.ega_service_deactivate_alert_cancel_label,
            cancelable = false
        )
    }

    override fun onSubmitUnsubscribe() {
        showDialog(createUnsubscribeDialog())
    }

    /**
     * Shows the description for a single data pool if [dataPoolSelectionAdapter] holds at most one item,
     * otherwise the description for choosing between several data pools.
     */
    private fun updateInformationText() {
        // With 0 or 1 adapter items the single-pool text is used, and with 2 or more the choice
        // text is used.
        val informationResId: Int =
            if (dataPoolSelectionAdapter.items.size > 1)
                R.string.ega_datarequest_subscription_choice_description
            else
                R.string.ega_datarequest_subscription_choice_description_single

        binding.egaDatapoolChoiceDescription.text = getSpanned(informationResId)
    }

    private fun updateTitle() {
        // Four titles are possible: the feature flag picks the active or "subscription off" pair,
        // and the view model picks the PKV or GKV entry of that pair.
        val resId =
            if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated())
                viewModel.getInsuranceAlternative(
                    R.string.ega_datarequest_subscrtiption_title_PKV,
                    R.string.ega_datarequest_subscrtiption_title_GKV
                )
            else
                viewModel.getInsuranceAlternative(
                    R.string.ega_datarequest_subscription_title_dataSubscription_off_PKV,
                    R.string.ega_datarequest_subscription_title_dataSubscription_off_GKV
                )

        bottomSheet()?.title = getString(resId)
    }

    companion object {
        const val DATA_TRANSFER_CONSENT_ID = 0
    }
}
