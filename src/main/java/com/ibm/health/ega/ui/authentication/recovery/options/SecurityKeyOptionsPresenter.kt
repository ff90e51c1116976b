/*
 * Shows the two ways to enter a security key, by QR scan or by typing it, as a list and sends each
 * click to the matching screen. On bind the presenter pushes both options into a subject, then
 * subscribes twice to the view's item clicks. One subscription navigates. The other combines the
 * latest option list with the latest click to mark the clicked item as selected and redisplay the
 * list. Both subscriptions are handed to addDisposable and deliver their results on the main
 * scheduler.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Responsible for presenting List of available Security Key Options.
 */
class SecurityKeyOptionsPresenter(private val scheduler: SchedulerProvider) :
    BasePresenter<SecurityKeyOptionsView>() {

    /**
     * Starts with an empty list. It holds the last option list so that combineLatest always has a
     * value to merge clicks into.
     */
    private val itemsSubject =
        BehaviorSubject.createDefault(listOf<SecurityKeyOptionPresentation>())

    /**
     * Sets up the option list and the handling of option clicks.
     *
     * @see BasePresenter.afterBind
     */
    override fun afterBind(view: SecurityKeyOptionsView) {
        // Both options are built unselected. Each gets its icon after construction.
        itemsSubject.onNext(
            listOf(
                SecurityKeyOptionPresentation(view.getString(R.string.ega_registration_key_entry_qr_label), false)
                    .also { it.iconResId = com.ibm.health.ui.R.drawable.ega_ic_qr_code },
                SecurityKeyOptionPresentation(view.getString(R.string.ega_registration_key_entry_manual), false)
                    .also { it.iconResId = com.ibm.health.ui.R.drawable.ega_ic_icon_dropdown_edit }
            )
        )

        addDisposable(
            view.observeItemClicks()
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(onError = view::onError) {
                    // The route is chosen by comparing the clicked item's label with the
                    // manual-entry string. Any other label, such as the QR one, goes to scanning.
                    if (it.option == view.getString(R.string.ega_registration_key_entry_manual)) {
                        view.navigateToManualEntry()
                    } else {
                        view.navigateToScanning()
                    }
                }
        )

        // Starts with no selection so the list is shown before the first click
        val itemSelectSelectedObservable =
            view.observeItemClicks().map { it.some() }.startWith(none())
        // Each click causes a re-merge against the list stored in itemsSubject, not against the
        // previously displayed one.
        addDisposable(
            Observables.combineLatest(itemsSubject, itemSelectSelectedObservable) { all, extra ->
                mergeSelectedItem(all, extra)
            }
                .observeOn(scheduler.main)
                .subscribeBy(onError = Lumber::e) {
                    // Loading is hidden on every emission, including the first, which comes from
                    // the initial none().
                    view.hideLoading()
                    view.displayList(it)
                }
        )
    }

    /**
     * An item that is already selected is copied as unselected. Otherwise an item becomes selected
     * when its id equals the clicked item's id. When nothing has been clicked, NO_SELECTION is
     * used as the id. The icon is set outside the constructor, so it is reassigned on every copy.
     */
    private fun mergeSelectedItem(
        all: List<SecurityKeyOptionPresentation>,
        selected: Option<SecurityKeyOptionPresentation>
    ): List<SecurityKeyOptionPresentation> =
        all.map {
            if (it.isSelected) it.copy(selected = false)
                .also { item -> item.iconResId = it.iconResId }
            else when (val selectedId = selected.map { item -> item.id }) {
                is None -> NO_SELECTION
                is Some -> selectedId.value
            }.let { id ->
                if (id == it.id) it.copy(selected = true)
                    .also { item -> item.iconResId = it.iconResId }
                else it
            }
        }

    companion object {
        private const val NO_SELECTION = ""
    }
}
