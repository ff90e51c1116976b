/*
 * Lists the recovery options inside RecoveryBottomSheet. It inflates a container layout and places
 * a lazily created EgaListFragment in it. All list-view calls are forwarded to that list fragment.
 * The presenter drives the view only between onStart and onStop. Navigation goes through the
 * parent sheet, so this fragment must be hosted by RecoveryBottomSheet.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.util.doReplaceFragment

import io.reactivex.Observable

/**
 * This is the View class.
 * It holds references to the [SecurityKeyOptionsPresenter] for controlling the view state.
 */
class SecurityKeyOptionsFragment : CommonBaseFragment(), SecurityKeyOptionsView, EgaListView<SecurityKeyOptionPresentation>, BottomSheetDelegate,
    HuiBottomSheetDelegate {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            R.layout.ega_hui_authentication_registration_security_key_options_list,
            container, false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses this fragment's own tag, or an empty tag if it has none. The lambda supplies the
        // same listFragment instance that the forwarding methods below use.
        doReplaceFragment(
            childFragmentManager,
            R.id.ega_security_key_options_list_container,
            tag.orEmpty(),
            true
        ) { listFragment }
    }

    /**
     * Lazy, so every forwarded call reaches the one instance that was placed in the container.
     */
    private val listFragment: EgaListFragment<SecurityKeyOptionPresentation> by lazy {
        EgaListFragment.createInstance()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is bound on every start, so it sees a view whose list fragment is already
        // attached.
        presenter.bind(this)
    }

    override fun onStop() {
        // The presenter is unbound before super.onStop, so it stops driving the view while the
        // fragment is still in a known state.
        presenter.unbind()
        super.onStop()
    }

    private val presenter: SecurityKeyOptionsPresenter by lazy {
        // The scheduler provider comes from the shared dependencies, which are looked up from this
        // fragment.
        SecurityKeyOptionsPresenter(getEgaDeps(this).schedulerProvider)
    }

    /**
     * The cast throws if the parent is missing or is not a RecoveryBottomSheet.
     */
    override fun navigateToManualEntry() {
        (parentFragment as RecoveryBottomSheet).navToManualEntry()
    }

    override fun navigateToScanning() {
        (parentFragment as RecoveryBottomSheet).navToScanning()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return false
    }

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return false
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }

    override fun onActionButtonClicked(): Boolean {
        return false
    }

    /**
     * This method and every method after it simply delegate to listFragment.
     */
    override fun hasMultipleSelection(): Boolean {
        return listFragment.hasMultipleSelection()
    }

    override fun showLoading() {
        listFragment.showLoading()
    }

    override fun hideLoading() {
        listFragment.hideLoading()
    }

    override fun displayList(list: List<SecurityKeyOptionPresentation>) {
        listFragment.displayList(list)
    }

    override fun observeItemClicks(): Observable<SecurityKeyOptionPresentation> {
        return listFragment.observeItemClicks()
    }

    override fun getSelections(): List<SecurityKeyOptionPresentation> {
        return listFragment.getSelections()
    }

    override fun clearSelection() {
        listFragment.clearSelection()
    }
}
