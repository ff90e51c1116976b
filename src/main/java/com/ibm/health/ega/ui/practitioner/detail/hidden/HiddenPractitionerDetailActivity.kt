/*
 * Shows the practitioners the user has hidden as a swipeable list where each row can be unhidden.
 * The activity is the view side of HiddenPractitionerDetailPresenter. It binds the presenter in
 * onStart and unbinds it in onStop. While bound, the presenter pushes the full list, the empty
 * state, single-row updates, removals and errors through the view callbacks, which the activity
 * forwards to the adapter or the empty label. Swipe-opens and unhide taps go back to the presenter
 * through method references handed to the adapter.
 */
package com.ibm.health.ega.ui.practitioner.detail.hidden

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.ega.ui.databinding.EgaPractitionerHiddenDetailActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.decorations.EgaDividerItemDecoration
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import kotlin.LazyThreadSafetyMode

class HiddenPractitionerDetailActivity : CommonBaseActivity(), HiddenPractitionerDetailView {

    /**
     * Inflated on first access with no synchronization.
     */
    override val binding: EgaPractitionerHiddenDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaPractitionerHiddenDetailActivityBinding.inflate(layoutInflater)
    }

    private val presenter: HiddenPractitionerDetailPresenter by lazy {
        HiddenPractitionerDetailPresenter(
            getEgaDeps().practitioner.interactor(),
            getEgaDeps().organization.infoProvider(),
            getEgaDeps().schedulerProvider
        )
    }

    /**
     * Starts with an empty list until the presenter delivers data. The bound references
     * presenter::onUnhide and presenter::onItemMenuOpened evaluate the presenter, so it is created
     * when this adapter is first built in onCreate.
     */
    private val detailAdapter by lazy {
        HiddenPractitionerDetailAdapter(
            emptyList(),
            presenter::onUnhide,
            presenter::onItemMenuOpened
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.detailViewFrame.run {
            this.setupToolbar(this@HiddenPractitionerDetailActivity, true)
            requestTitleAccessibilityFocus(lifecycleScope)
        }
        binding.egaHiddenPractitionerList.run {
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = detailAdapter
            // The divider is given the same layout id that the adapter reports as every row's view
            // type.
            this.addItemDecoration(
                EgaDividerItemDecoration(
                    this.context,
                    DividerItemDecoration.VERTICAL,
                    *intArrayOf(com.ibm.health.ui.R.layout.ega_common_detailview_swipeable_label_container)
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Presenter callbacks are only wired between onStart and onStop; unbind runs before
        // super.onStop.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun displayPractitioners(list: List<Practitioner>) {
        detailAdapter.setItems(list)
    }

    /**
     * Shows the empty-list label when true and sets it to GONE otherwise; the list view itself is
     * not touched.
     */
    override fun setListState(isEmpty: Boolean) {
        binding.egaHiddenPractitionerEmpty.run {
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun displayPractitioner(practitioner: Practitioner, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        detailAdapter.displayItem(practitioner, closeSwipeMenu)
    }

    override fun removePractitioner(practitioner: Practitioner) {
        detailAdapter.removeItem(practitioner)
    }

    /**
     * Delegates to the shared error handler, passing a callback that finishes the activity reached
     * through the lambda's receiver, if there is one.
     */
    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(supportFragmentManager, error, {
            this.activity?.finish()
        })
    }
}
