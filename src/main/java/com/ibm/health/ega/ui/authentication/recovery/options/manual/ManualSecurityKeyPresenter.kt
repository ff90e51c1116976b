/*
 * Checks a typed recovery key and, if it passes, runs the key-pair recovery use case, moving the
 * view's bottom bar between disabled, enabled and loading states. Binding and each text change
 * enable the button only for non-empty input. A press strips whitespace, requires 64 hex digits
 * with a positive value, then subscribes to the use case. Success navigates to the timeline, while
 * an invalid key or a failed recovery reports a RecoveryKeyValidationException and re-enables the
 * button.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.manual

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.usecase.RecoverEgaKeyPairUseCase
import com.ibm.health.ega.ui.common.errorhandling.RecoveryKeyValidationException
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.util.getString
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigInteger

class ManualSecurityKeyPresenter(
    private val recoverEgaKeyPairUsecase: RecoverEgaKeyPairUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<ManualSecurityKeyView>() {

    companion object {
        private const val HEXADECIMAL = 16
        private const val POSITIVE_NUMBER = 1
        private const val HEX_256_BIT_KEY_LENGTH = 64
    }

    /**
     * Resolved once, on first use, and shared by every bar state built below.
     */
    val okButtonText: String by lazy {
        R.string.ega_ok.getString()
    }

    override fun afterBind(view: ManualSecurityKeyView) {
        // Syncs the button with any text the view already holds when it is bound.
        setFabStateAccordingToInput(view.getSecurityKey())
    }

    fun onFabPressed(state: BottomBarState) {
        // Presses in the Loading or disabled states are ignored, so a press during a running
        // recovery starts nothing.
        if (state is BottomBarState.Text) {
            // All whitespace is removed, so "ab cd" becomes "abcd". A missing view gives "", which
            // fails the length check.
            val securityKey = getView()?.getSecurityKey()?.replace("\\s".toRegex(), "").orEmpty()
            if (isKeyValid(securityKey))
                disposeOnUnbind(
                    recoverEgaKeyPairUsecase.execute(securityKey)
                        .applySchedulers(scheduler)
                        .doOnSubscribe {
                            // Loading is shown as soon as the subscription starts, which replaces
                            // the tappable Text state.
                            getView()?.setBottomBarState(BottomBarState.Loading)
                        }
                        .subscribeBy(
                            onSuccess = {
                                getView()?.navigateToTimeline()
                            },
                            onError = { error ->
                                getView()?.onError(RecoveryKeyValidationException(error))
                                getView()?.setBottomBarState(BottomBarState.Text(okButtonText))
                            }
                        )
                )
            else {
                getView()?.onError(RecoveryKeyValidationException())
                getView()?.setBottomBarState(BottomBarState.Text(okButtonText))
            }
        }
    }

    fun onSecurityKeyTextChanged(securityKey: String) {
        setFabStateAccordingToInput(securityKey)
    }

    private fun setFabStateAccordingToInput(securityKey: String) {
        // Only emptiness is checked here. Length and hex content are checked only when the button
        // is pressed.
        if (securityKey.isEmpty())
            getView()?.setBottomBarState(BottomBarState.TextDisabled(okButtonText))
        else
            getView()?.setBottomBarState(BottomBarState.Text(okButtonText))
    }

    /**
     * Length is checked first, so wrongly sized input is never parsed.
     */
    private fun isKeyValid(key: String): Boolean = isProperLength(key) && isPositiveHex(key)

    private fun isProperLength(key: String) = key.length == HEX_256_BIT_KEY_LENGTH

    private fun isPositiveHex(key: String): Boolean {
        return try {
            // A signum of 1 rejects an all-zero key, whose signum is 0, and a "-" prefix. Any
            // non-hex character throws NumberFormatException, which maps to false.
            BigInteger(key, HEXADECIMAL).signum() == POSITIVE_NUMBER
        } catch (e: NumberFormatException) {
            false
        }
    }
}
