/*
 * Runs a consent bottom sheet: its floating button turns from a down arrow into a consent button
 * once the user has scrolled near the end of the content. On confirmation it can copy a stored
 * birth date and gender into the user profile and then run executeConsent. Two BehaviorSubjects
 * carry the state: loadingSubject drives the view's loading indicator, and a true on
 * isConsentGrantedSubject moves the view to the next screen. Subclasses supply onConsentGiven and
 * may override executeConsent.
 */
package com.ibm.health.ega.ui.common.hints

import androidx.core.widget.NestedScrollView
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.userprofile.ExtendedCoreData
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ui.bottomsheet.BottomSheet
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

abstract class BaseConsentPresenter<View : BaseConsentView>(
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val store: EntityStore<ConsentEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<View>() {

    /**
     * Set to true when updateAgeAndGender starts and to false when it fails; handleLoading passes
     * each value to view.setLoading.
     */
    internal val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Only true triggers goToNextScreen in observeConsentState; the false sent on an update error
     * just records that consent was not granted.
     */
    internal val isConsentGrantedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Both subject subscriptions are made here, so values emitted before bind only reach the view
     * because BehaviorSubject replays its latest value.
     */
    override fun afterBind(view: View) {
        handleLoading()
        setConsentCheckBoxClickListener(view)
        view.setNestedScrollOnScrollChangeListener(getNestedScrollOnScrollChangeListener())
        view.enableBackArrow()
        observeConsentState()
    }

    private fun setConsentCheckBoxClickListener(view: View) {
        view.setConsentCheckBoxListener {
            // Checking the box changes whether the consent button is enabled, so the button is
            // redrawn only when the scroll position already shows the button rather than the
            // arrow.
            if (shouldChangeDownArrowToConsentButtonOnCheckboxClick(
                    view.nestedChildHeight,
                    view.scrollViewMeasuredHeight,
                    view.scrollY
                )
            ) {
                setConsentSubmissionButtonState()
            }
        }
    }

    fun updateAgeAndGender() {
        loadingSubject.onNext(true)
        // The profile list is refreshed and the stored consent entity is loaded. If the store is
        // empty the Maybe completes and executeConsent runs without any profile update. Otherwise
        // the first profile gets new ExtendedCoreData with the stored birthDate and gender and its
        // remaining fields set to null. An empty profile list makes first() throw, which reaches
        // onError.
        userProfileInteractor.refresh()
            .map { it.sequence() }
            .flatMapMaybe { userProfiles ->
                store.load().flatMapSingleElement {
                    userProfileInteractor.updateExtendedCoreData(
                        userProfiles.first().copy(
                            extendedCoreData = ExtendedCoreData(
                                it.birthDate, it.gender, null, null, null
                            )
                        )
                    )
                }
            }
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    loadingSubject.onNext(false)
                    isConsentGrantedSubject.onNext(false)
                    view?.onError(it)
                }, onSuccess = { executeConsent() }, onComplete = { executeConsent() }
            ).disposeOnUnbind()
    }

    /**
     * Example: a viewport 800 high over a child 2000 high gives a threshold of 0.95 × 2000 = 1900,
     * so scrollY 1101 (800 + 1101 = 1901) shows the consent button and scrollY 1100 keeps the
     * arrow.
     */
    private fun getNestedScrollOnScrollChangeListener() =
        NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (shouldChangeDownArrowToConsentButton(
                    scrollY,
                    v
                )
            ) {
                setConsentSubmissionButtonState()
            } else view?.setFabToDownArrow()
        }

    /***
     * We wait until the scrollY is at 95% of the total child height to change the Arrow to the consent Button.
     */
    private fun shouldChangeDownArrowToConsentButton(scrollY: Int, v: NestedScrollView) =
        (v.measuredHeight + scrollY).toDouble() > (v.getChildAt(0).measuredHeight * 0.95)

    /**
     * Used for the moment the options are initialized.
     */
    internal fun setOnOpenArrowOrButton() =
        view?.setOnOpenArrowOrButton { v ->
            if (shouldChangeDownArrowToConsentButtonOnOpen(v.scrollY, v)) {
                setConsentSubmissionButtonState()
            } else view?.setFabToDownArrow()
        }

    /***
     * This checks if the content that is shown in the middle of the bottom sheet is long enough to completely fill it or not.
     */
    private fun shouldChangeDownArrowToConsentButtonOnOpen(scrollY: Int, v: NestedScrollView) =
        v.getChildAt(0).measuredHeight == v.measuredHeight ||
                (v.measuredHeight + scrollY).toDouble() > (v.getChildAt(0).measuredHeight * 0.95)

    /**
     * Called after a successful profile update, or when no consent entity is stored.
     */
    open fun executeConsent() {
        // No default implementation
    }

    /**
     * Removes the stored consent entity; a failure is only logged.
     */
    open fun onBottomSheetDismissed() {
        clearStore()
    }

    open fun observeConsentState() {
        isConsentGrantedSubject.applySchedulers(scheduler).subscribeBy(
            onError = { Lumber.e(it) },
            onNext = { if (it) view?.goToNextScreen() }
        ).disposeOnUnbind()
    }

    private fun handleLoading() {
        loadingSubject.applySchedulers(scheduler).subscribeBy(
            onError = { Lumber.e(it) },
            onNext = { view?.setLoading(it) }
        ).disposeOnUnbind()
    }

    private fun clearStore() {
        store.remove().applySchedulers(scheduler)
            .subscribeBy(onError = { Lumber.e(it) })
            .disposeOnUnbind()
    }

    /**
     * Whether the button is enabled depends only on the checkbox; nothing happens when no view is
     * bound.
     */
    private fun setConsentSubmissionButtonState() {
        view?.let {
            if (it.isConsentChecked) {
                it.setFabToEnabledConsentButton()
            } else {
                it.setFabToDisabledConsentButton()
            }
        }
    }

    /**
     * Returns false when no view is bound, because null == true is false.
     */
    open fun shouldShowConfirmationAlert() = view?.isConsentChecked == true

    /**
     * While the down arrow is shown, a click scrolls down via onDownArrowClicked();
     * otherwise the consent is given if the checkbox is checked.
     * @return always true, the event is consumed
     */
    fun onBottomSheetFabClicked(): Boolean {
        // When no view is bound, the else branch also does nothing, since null is never equal to
        // true.
        if (view?.fabState is BottomSheet.BottomBarState.DownArrow) {
            view?.onDownArrowClicked()
        } else {
            if (view?.isConsentChecked == true) {
                onConsentGiven()
            }
        }
        return true
    }

    /***
     * This checks if the content that is shown in the middle of the bottom sheet is long enough to completely fill it or not.
     *  Note: only call this after bind
     */
    private fun shouldChangeDownArrowToConsentButtonOnCheckboxClick(
        nestedScrollViewChildMeasuredHeight: Int,
        scrollViewMeasuredHeight: Int,
        scrollY: Int
    ) =
        nestedScrollViewChildMeasuredHeight == scrollViewMeasuredHeight ||
                (scrollViewMeasuredHeight + scrollY).toDouble() > (nestedScrollViewChildMeasuredHeight * 0.95)

    /**
     * Reached only from a FAB click that is not in the DownArrow state and happens while the
     * checkbox is checked.
     */
    abstract fun onConsentGiven()
}
