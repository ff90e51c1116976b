/*
 * Shows the service entry list and an optional data request button, and acts as the view that the
 * presenter drives. The presenter is bound in onStart and unbound in onStop, so it calls the show
 * methods only while the fragment is started. Row taps go straight to the presenter, which answers
 * through showServiceEntry. That method either pushes the entry's navigation target or wraps it in
 * a general bottom sheet.
 */
package com.ibm.health.engine.serviceentry

import android.os.Bundle
import android.view.View
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.DataRequestFragmentProvider
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.engine.databinding.EngineHomeFragmentServiceEntriesBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.util.addDefaultItemDecoration

class ServiceEntriesFragment : CommonBaseFragment(), ServiceEntriesView {
    private val binding by viewBinding(EngineHomeFragmentServiceEntriesBinding::inflate)

    /**
     * The presenter comes from engineDeps once, when the fragment instance is built and before any
     * view exists.
     */
    private val presenter = engineDeps.serviceEntriesPresenter()

    /**
     * The presenter's click handler is passed as a method reference, so row taps reach the
     * presenter directly.
     */
    private val serviceTypesAdapter = ServiceEntriesAdapter(presenter::onServiceTypeClicked)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.egaFragmentServiceTypesRecyclerview.apply {
            adapter = serviceTypesAdapter
            addDefaultItemDecoration()
        }

        binding.egaFragmentServiceTypesButtonDatarequest.setOnClickListener {
            presenter.onDataRequestClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding here, after onViewCreated, means the views that the show methods touch already
        // exist.
        presenter.bind(view = this)
    }

    override fun onStop() {
        // The presenter is unbound before super.onStop, which pairs with the bind call in onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun showServiceEntry(entry: EmbeddedServiceEntry) {
        // The creator runs on every tap, so each display gets a new navigation target.
        val nav = entry.creator.invoke()
        // Bottom sheet fragments are pushed directly, everything else gets wrapped in a bottom sheet
        if (HuiBaseBottomSheetFragment::class.java.isAssignableFrom(nav.cls.java)) {
            findNavigator().push(nav)
        } else {
            showFragmentInBottomSheet(nav)
        }
    }

    override fun showServiceEntries(entries: List<EmbeddedServiceEntry>) {
        serviceTypesAdapter.list = entries
    }

    override fun showDataRequestEntry(provider: DataRequestFragmentProvider) {
        // The data request fragment is always wrapped in a bottom sheet, with no type check.
        showFragmentInBottomSheet(provider.provideDataRequestFragment())
    }

    override fun toggleDataRequestButton(show: Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden button takes up no layout space.
        binding.egaFragmentServiceTypesButtonDatarequest.visibility = when {
            show -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun showFragmentInBottomSheet(fragmentNav: FragmentNav) {
        findNavigator().push(GeneralBottomSheetFragmentNav(fragmentNav))
    }
}
