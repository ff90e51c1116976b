/*
 * Drives a condition detail screen. On bind it loads the detail presentation, which fills the
 * header, the body and, when the medical-case feature is on, the case tags. It also separately
 * loads the entry link that the medical-case container button opens. Deletion runs through a chain
 * of three dialogs, whose last two buttons both call delete and differ only in the flag they pass.
 * Every Rx subscription is tied to the binding through disposeOnUnbind, and insurance-dependent
 * texts come from the delegated InsuranceChecker.
 */
package com.ibm.health.ega.ui.condition.detail

import androidx.fragment.app.DialogFragment

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.condition.detail.usecase.DeleteConditionUseCase
import com.ibm.health.ega.ui.condition.detail.usecase.GetConditionDetailUseCase
import com.ibm.health.ega.ui.condition.detail.usecase.GetConditionUseCase
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ui.HuiMedicalCase
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu

import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.CoroutineScope

/**
 * entryId keys both loads, while the delete use case is called without any id.
 */
class ConditionDetailPresenter(
    private val entryId: String,
    private val scheduler: SchedulerProvider,
    private val getUseCase: GetConditionUseCase,
    private val deleteUseCase: DeleteConditionUseCase,
    private val getDetailUseCase: GetConditionDetailUseCase,
    insuranceChecker: InsuranceChecker,
    scope: CoroutineScope
) :
    BaseCoroutinePresenter<ConditionDetailView>(launcherScope = scope),
    InsuranceChecker by insuranceChecker {

    /**
     * Both loads start here as independent subscriptions, and neither waits for the other to
     * finish.
     */
    override fun afterBind(view: ConditionDetailView) {
        loadConditionAndMedicalCases()
        setMedicalCaseContainerButtonAction()
    }

    fun loadConditionAndMedicalCases() {
        // The medical-case flag is read here for the use case and read again on success, so a flag
        // that changes in between can show a different result than was requested.
        getDetailUseCase.execute(
            entryId,
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)
        )
            .applySchedulers(scheduler)
            .toggleLoading { setRxLoading(it) }
            .subscribeBy(
                onError = {
                    runIfItemNotFoundOrLogAndShow(it) {
                        // This block runs only on the path the helper treats as item not found,
                        // and then the screen closes instead of staying empty.
                        view?.close()
                    }
                },
                onSuccess = { detailPresentation ->
                    view?.setDetailViewHeaderInfo(
                        title = detailPresentation.title,
                        subtitle1 = detailPresentation.subtitle,
                        subtitle2ResId = detailPresentation.sourceResId,
                        menuItems = buildMenuItems(),
                        menuAction = menuAction()
                    )
                    view?.setConditionDetailPresentation(detailPresentation)
                    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)) {
                        // Tags are shown only when the flag is on at the moment of success.
                        view?.showMedicalCaseTags(detailPresentation.medicalCases)
                    }
                }
            ).disposeOnUnbind()
    }

    /**
     * After a successful delete, true opens the Disability data pool selection and false closes
     * the screen. Errors go to doOnError.
     */
    fun delete(deactivateSubscription: Boolean) =
        deleteUseCase.execute()
            .applySchedulers(scheduler)
            .toggleLoading {
                setRxLoading(it)
            }
            .subscribeBy(
                onError = ::doOnError,
                onSuccess = {
                    if (deactivateSubscription) {
                        view?.openDataPoolSelection(DataPool.Disability)
                    } else {
                        view?.close()
                    }
                }
            )
            .disposeOnUnbind()

    fun onMenuItemClicked(selectedItem: EgaPopupMenu.Item) {
        // The match is by text resource id, so it must agree with buildMenuItems. Any other item
        // does nothing.
        when (selectedItem.textRes) {
            R.string.ega_entry_delete_label -> requestDelete()
        }
    }

    fun buildMenuItems(): List<EgaPopupMenu.Item> {
        return listOf(
            EgaPopupMenu.Item(
                textRes = R.string.ega_entry_delete_label,
                iconRes = com.ibm.health.ui.R.drawable.ega_common_delete
            )
        )
    }

    /**
     * getInsuranceAlternative chooses between the PKV and GKV message resources through the
     * delegated checker.
     */
    fun requestDelete() {
        view?.showDialog(
            EgaDialog.DeleteDataPool(
                messageRes = getInsuranceAlternative(
                    R.string.ega_datapool_delete_alert_message_PKV,
                    R.string.ega_datapool_delete_alert_message_GKV
                ), positiveAction = requestDeleteAction(),
                dataPoolRes = R.string.ega_datarequest_disability
            )
        )
    }

    /**
     * The view is looked up from the dialog's hierarchy when the button is clicked, not taken from
     * the presenter. If no view is found, the message dialog is not shown at all.
     */
    private fun requestDeleteConfirmAction(): (DialogFragment) -> Unit = { dialog ->
        val view = dialog.findActiveView()
        view?.showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_datapool_delete_subscription_alert_title,
                messageRes = R.string.ega_datapool_delete_subscription_alert_message,
                positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
                negativeButtonText = R.string.ega_ok,
                messageParameter = view?.getString(R.string.ega_sickleave_title) ?: "",
                positiveAction = { innerDialog ->
                    innerDialog.findActivePresenter()?.delete(true)
                },
                negativeAction = { innerDialog ->
                    innerDialog.findActivePresenter()?.delete(false)
                },
                ignoreClose = true
            )
        )
    }

    /**
     * This is the first dialog's positive action. It shows the delete confirmation, whose positive
     * action then leads to the subscription question.
     */
    private fun requestDeleteAction(): (DialogFragment) -> Unit = { dialog ->
        dialog.findActiveView()?.showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_datapool_delete_alert_confirm_title,
                positiveAction = requestDeleteConfirmAction(),
                ignoreClose = true
            )
        )
    }

    /**
     * Returns the first host in the fragment's hierarchy that is a ConditionDetailView, or null if
     * there is none.
     */
    private fun DialogFragment.findActiveView(): ConditionDetailView? = this.findInHierarchyOrNull { it as? ConditionDetailView }

    /**
     * Returns null unless the dialog's host is ConditionDetailActivity; then neither button
     * deletes anything.
     */
    private fun DialogFragment.findActivePresenter(): ConditionDetailPresenter? = this.findInHierarchyOrNull { it as? ConditionDetailActivity}?.presenter

    /**
     * The link is fetched once per bind, and the button action is set only when the container is a
     * HuiMedicalCase.
     */
    private fun setMedicalCaseContainerButtonAction() {
        this.getUseCase.execute(entryId)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = ::doOnError,
                onSuccess = { entryLink->
                    (view?.medicalCaseContainer as? HuiMedicalCase)?.apply {
                        setButtonAction {
                            // The view is read at click time, so a click after unbind does
                            // nothing.
                            view?.showMedicalCaseLinkBottomSheet(entryLink)
                        }
                    }
                }
            )
            .disposeOnUnbind()
    }

    /**
     * Wraps onMenuItemClicked as the header's menu callback.
     */
    private fun menuAction(): (EgaPopupMenu.Item) -> Unit = { item -> onMenuItemClicked(item) }

    /**
     * Routes the errors from delete and from the link load to the view.
     */
    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }
}
