/*
 * Shows a bottom sheet that offers four ways to export a key (save or share, as PDF or image) and
 * passes the chosen type to a listener. The fragment embeds a generic list fragment and forwards
 * every list-view call to it. The presenter is bound in onStart and unbound in onStop, so clicks
 * are only handled while the fragment is started. On a click the presenter calls one of the select
 * methods, which resolve an OnItemSelectedListener and hand it the type, and then it asks the
 * fragment to dismiss the sheet.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListFragment
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationSaveKeyFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import com.ibm.health.ui.util.doReplaceFragment
import io.reactivex.Observable

class BottomSheetSaveKeyFragment : CommonBaseFragment(), BottomSheetSaveKeyView, EgaListView<ExportedKeyTypePresentation>,
    BottomSheetDelegate, HuiBottomSheetDelegate {

    private val binding by viewBinding(EgaAuthenticationRegistrationSaveKeyFragmentBinding::inflate)

    override val permissionManager = PermissionManager(this)

    // No permission is requested from this sheet; saving goes through the presenter.
    override fun onPermissionResponse(permissionResponse: PermissionResponse) = Unit

    /**
     * Created once on first use; the same instance is put into the container and receives all
     * forwarded list calls, so replacing it would break that forwarding.
     */
    private val listFragment by lazy { EgaListFragment.createInstance<ExportedKeyTypePresentation>() }
    private val presenter by lazy { BottomSheetSaveKeyPresenter(egaDeps.schedulerProvider) }

    /**
     * Built on first access, which is the first onStart; if the context is null at that moment the
     * result is an empty list, and lazy caches that empty list for the fragment's lifetime.
     */
    private val list by lazy {
        context?.run {
            val pdfSaveLabel = getString(R.string.ega_settings_securitykey_save_pdf_label)
            val pdfShareLabel = getString(R.string.ega_settings_securitykey_share_pdf_label)
            val photoSaveLabel = getString(R.string.ega_settings_securitykey_save_image_label)
            val photoShareLabel = getString(R.string.ega_settings_securitykey_share_image_label)

            listOf(
                ExportedKeyTypePresentation(ExportedKeyTypePresentation.ExportedKeyType.PDF_SAVE, pdfSaveLabel),
                ExportedKeyTypePresentation(ExportedKeyTypePresentation.ExportedKeyType.PDF_SHARE, pdfShareLabel),
                ExportedKeyTypePresentation(ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SAVE, photoSaveLabel),
                ExportedKeyTypePresentation(ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SHARE, photoShareLabel)
            )
        } ?: listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda returns the cached listFragment, so the container always holds the instance
        // the forwarding methods talk to.
        childFragmentManager.doReplaceFragment(R.id.ega_type_list, "KeyTypeListFragment", true) { listFragment }
        // The safe cast leaves the bottom margin untouched when the view's layout params are not
        // margin params.
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.bottomMargin = 0
        binding.egaHeader.visibility = View.GONE
        bottomSheetBarState(BottomSheet.BottomBarState.Gone)
        bottomSheet()?.showCloseButton()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is bound before the list is shown, so its click subscription is set up
        // before any item can be tapped.
        presenter.bind(this)
        hideLoading()
        displayList(list)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onActionButtonClicked(): Boolean = false

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = true

    override fun selectSavePdf() {
        getListener().onItemSelected(ExportedKeyTypePresentation.ExportedKeyType.PDF_SAVE)
    }

    override fun selectSavePhoto() {
        getListener().onItemSelected(ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SAVE)
    }

    override fun selectSharePdf() {
        getListener().onItemSelected(ExportedKeyTypePresentation.ExportedKeyType.PDF_SHARE)
    }

    override fun selectSharePhoto() {
        getListener().onItemSelected(ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SHARE)
    }

    /**
     * The first match wins, checked in this order: the context (usually the hosting activity),
     * then the parent fragment, then a fragment found through the navigator. If none of them
     * implements the interface, an IllegalStateException is thrown and the click is lost.
     */
    private fun getListener(): OnItemSelectedListener {
        return ((requireContext() as? OnItemSelectedListener)
            ?: (parentFragment as? OnItemSelectedListener)
            ?: findNavigator().findFragment<OnItemSelectedListener>())
            ?: throw IllegalStateException("Activity or Host Fragment must implement OnItemSelectedListener")
    }

    /**
     * Nothing happens when the parent is not a HuiBaseBottomSheetFragment, so the sheet then stays
     * open after a selection.
     */
    override fun dismissBottomSheet() {
        (parentFragment as? HuiBaseBottomSheetFragment)?.popBackstack()
    }

    // The list view calls are forwarded to the embedded list fragment
    override fun hasMultipleSelection(): Boolean = listFragment.hasMultipleSelection()

    override fun showLoading() {
        listFragment.showLoading()
    }

    override fun hideLoading() {
        listFragment.hideLoading()
    }

    override fun displayList(list: List<ExportedKeyTypePresentation>) {
        listFragment.displayList(list)
    }

    override fun observeItemClicks(): Observable<ExportedKeyTypePresentation> = listFragment.observeItemClicks()

    override fun getSelections(): List<ExportedKeyTypePresentation> = listFragment.getSelections()

    override fun clearSelection() {
        listFragment.clearSelection()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun shouldShowConfirmationAlertBeforeBackPress() = false

    /**
     * Callback that receives the export type picked in the sheet; the host has to implement it for
     * getListener to succeed.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(exportedKeyType: ExportedKeyTypePresentation.ExportedKeyType)
    }
}
