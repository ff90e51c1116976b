/*
 * Shows a consent screen inside a bottom sheet and decides whether the user may dismiss it. On
 * first creation it puts a CommonConsentFragment into the sheet, passing the consent type from its
 * navigation args as a string. The isCloseable flag gates every way out: the close icon, the back
 * press, taps outside the sheet and the sheet state. The child fragment reports acceptance through
 * onConsentBottomSheetResult. That result goes to a CommonConsentCallback found through the
 * navigator, or otherwise becomes this screen's result.
 */
package com.ibm.health.engine.consents.commonConsent

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.CommonConsentCallback
import com.ibm.health.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

class CommonConsentBottomSheet : HuiBaseBottomSheetFragment(), ScreenResultType<Unit> {
	/**
	 * Lazy, so the args are read from the fragment arguments on first use, which is already in
	 * onCreate for the back-press callback.
	 */
	private val args: CommonConsentBottomSheetNav by lazy { getArgs() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Swallows the back press while the sheet must not be dismissed
		activity?.onBackPressedDispatcher?.addCallback(this, !args.isCloseable) { }
	}
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		setBottomViewVisibility(false)
		// Runs only on a fresh start. After recreation the child fragment manager restores the
		// existing child, so replacing it again would discard that restored state.
		if (savedInstanceState == null) {
			childFragmentManager
				.beginTransaction()
				.replace(
					R.id.ega_hui_bottom_sheet_content,
					CommonConsentFragmentNav(args.consentType.value).build(),
					"DATA_CONSENT_BOTTOM_SHEET"
				)
				.commit()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showCloseIcon(args.isCloseable)
		// A non-closeable sheet uses NO_BACK, matching the hidden close icon and the swallowed
		// back press.
		setState(if (!args.isCloseable) NO_BACK else DEFAULT)
	}

	/**
	 * Taps outside dismiss the sheet only when it is closeable; otherwise they are ignored.
	 */
	override fun onClickOutside() {
		if (args.isCloseable) {
			super.onClickOutside()
		}
	}

	/**
	 * With a callback, the back stack is cleared before the result is forwarded, so both true and
	 * false reach it. Without one, only an acceptance is reported, as setScreenResult(Unit), and a
	 * rejection does nothing here.
	 */
	fun onConsentBottomSheetResult(accepted: Boolean) {
		val commonConsentCallback: CommonConsentCallback? = findNavigator().findFragment<CommonConsentCallback>()
		if (commonConsentCallback != null) {
			clearBackstack()
			commonConsentCallback.onConsentBottomSheetResult(accepted)
		} else if (accepted) {
			setScreenResult(Unit)
		}
	}
}
