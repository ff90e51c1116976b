/*
 * Shows the checkups of one group in a list, plus a status area telling whether the group is
 * complete. The activity is the view for a presenter built from the group name and code in its
 * launch arguments. The presenter is bound in onStart and unbound in onStop, so its callbacks
 * reach this view only while it is started. Row taps, edits and deletes go from the adapter to the
 * presenter, which answers through the view methods here: list updates, stage updates, navigation
 * and errors. Bottom sheets pushed through the navigator can ask for a reload via
 * onRequestRefresh.
 */
package com.ibm.health.ega.ui.checkup.group

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.elvitro.reactivestate.MutableValueFlow
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.detail.CheckupDetailActivity
import com.ibm.health.ega.ui.checkup.edit.CheckupEditBottomSheetNav
import com.ibm.health.ega.ui.checkup.entryflow.allinput.CheckupAllInputsBottomSheetNav
import com.ibm.health.ega.ui.checkup.entryflow.typeslist.CheckupTypeBottomSheetNav
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupPresentation
import com.ibm.health.ega.ui.databinding.EgaCheckupGroupBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.health.ui.util.setOrHideIfEmpty
import kotlin.LazyThreadSafetyMode

internal class CheckupGroupActivity : CommonBaseActivity(), BottomSheetActivity, CheckupGroupView {

    /**
     * Read lazily from the launching intent on first use, so it must not be touched before the
     * activity has its intent.
     */
    private val args: CheckupGroupActivityNav by lazy {
        getArgs<CheckupGroupActivityNav>()
    }

    override val binding: EgaCheckupGroupBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaCheckupGroupBinding.inflate(layoutInflater)
    }

    /**
     * Created once, on first use. The group name and code from the arguments choose which grouped
     * checkups the use case loads.
     */
    internal val presenter: CheckupGroupPresenter by lazy {
        CheckupGroupPresenter(
            getEgaDeps(this).procedure
                .getGroupedCheckupsUseCase(args.groupName, args.groupCode),
            getEgaDeps(this).procedure.saveAsCheckupEntityUseCase(),
            getEgaDeps(this).procedure.deleteCheckupUseCase(),
            getEgaDeps(this).schedulerProvider
        )
    }

    /**
     * The adapter gets presenter methods as callbacks, so building the adapter also builds the
     * presenter.
     */
    private val checkupGroupAdapter: CheckupGroupAdapter by lazy {
        CheckupGroupAdapter(
            presenter::onItemClicked,
            presenter::onDeleteItemClicked,
            presenter::onEditItemClicked,
            presenter::onItemMenuOpened
        )
    }

    val loading = MutableValueFlow(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaGroupViewFrame.run {
            setHeaderTitle(args.groupName)
            setupToolbar(this@CheckupGroupActivity, true)
        }
        binding.egaCheckupList.run {
            addDefaultItemDecoration()
            adapter = checkupGroupAdapter
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding here and unbinding before super.onStop keeps presenter updates limited to the
        // started lifecycle.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun refresh() {
        presenter.getCheckupList()
    }

    override fun displayCheckups(checkups: List<CheckupPresentation>) {
        updateEmptyState(checkups.isEmpty())
        this.checkupGroupAdapter.displayCheckups(checkups)
    }

    /**
     * The old row is found by equality; if it is absent (indexOf gives -1), nothing happens. If
     * the item is at index 2, it is replaced there, and notifyItemChanged(2, closeSwipeMenu) sends
     * the payload so the row can do a partial rebind and close its swipe menu.
     */
    override fun displayCheckup(checkup: CheckupPresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        checkupGroupAdapter
            .items.indexOf(checkup)
            .takeIf { it >= 0 }
            ?.let { index ->
                (checkupGroupAdapter.items as MutableList<CheckupPresentation>)[index] = checkup
                checkupGroupAdapter.notifyItemChanged(index, closeSwipeMenu)
            }
    }

    override fun updateStageView(
        isComplete: Boolean,
        dueDate: String?,
        warningText: String?,
        suggestionText: String?,
    ) {
        // When complete, the success block shows and the bottom view is hidden. When incomplete
        // with suggestion text, for example isComplete=false and suggestionText="x", the
        // incomplete card is shown as the bottom view.
        binding.egaCheckoutGroupSuccessBlock.isVisible = isComplete
        binding.egaGroupViewFrame.setBottomViewVisibility(!isComplete)
        binding.egaCheckoutGroupWarning.setOrHideIfEmpty(warningText)
        updateCardState(!suggestionText.isNullOrEmpty() && !isComplete)
        // The subtitle is set even when the card stays hidden.
        binding.egaCheckoutGroupIncompleteCard.setSubtitle(suggestionText)
    }

    override fun hideStageView() {
        // Only the success block and bottom view are hidden; the warning keeps its last state.
        binding.egaCheckoutGroupSuccessBlock.isVisible = false
        binding.egaGroupViewFrame.setBottomViewVisibility(false)
    }

    override fun openDetailView(itemId: String, checkupType: CheckupType) {
        startActivity(CheckupDetailActivity.createIntent(itemId, this, checkupType))
    }

    override fun openSheetWithEdit(itemId: String) {
        navigator.push(CheckupEditBottomSheetNav(itemId))
    }

    override fun openSheetWithTypeSelection() {
        navigator.push(CheckupTypeBottomSheetNav())
    }

    override fun openSheetWithDateSelection() {
        navigator.push(CheckupAllInputsBottomSheetNav())
    }

    override fun close() {
        finish()
    }

    override fun onRequestRefresh() = refresh()

    override fun onError(error: Throwable) {
        // The handler's callback closes this activity if it can be found in the hierarchy.
        SharedErrorHandler.onError(supportFragmentManager, error, {
            findInHierarchyOrNull<CheckupGroupActivity>()?.close()
        })
    }

    private fun updateCardState(isVisible: Boolean) {
        val card = binding.egaCheckoutGroupIncompleteCard
        if (isVisible) {
            // Returning early when the card is already visible stops the click listener from being
            // set again and the bottom view from being attached twice.
            if (card.isVisible) return
            card.apply {
                this.isVisible = true
                setOnClickListener { presenter.onStatusClicked() }
            }.let { binding.egaGroupViewFrame.setBottomView(it) }
        } else {
            // This branch hides only the frame's bottom view and leaves the card's own isVisible
            // flag unchanged.
            binding.egaGroupViewFrame.setBottomViewVisibility(false)
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        binding.egaCheckoutGroupEmpty.isVisible = isEmpty
        binding.egaCheckupList.isVisible = !isEmpty
    }
}
