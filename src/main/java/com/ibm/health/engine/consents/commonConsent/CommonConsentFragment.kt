/*
 * Shows a consent screen whose texts and links come from a presenter and whose confirm button
 * saves the consent. The string consent type from the nav args is mapped to a ConsentTypeContent.
 * In onStart that type is handed to the presenter before bind, and onStop unbinds it again. The
 * presenter then drives the view by setting the three bottom links and calling goToNextScreen or
 * onError. Acceptance is passed up to a parent CommonConsentBottomSheet, or the sheet is closed.
 */
package com.ibm.health.engine.consents.commonConsent

import android.content.Context
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.engine.R
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.consent.BaseConsentFragment
import com.ibm.health.ui.errorhandling.SharedErrorHandler

class CommonConsentFragment : BaseConsentFragment(), CommonConsentView {

	/**
	 * Taken from engineDeps once per fragment instance and rebound on every start.
	 */
	private val presenter = engineDeps.masterDataConsentPresenter()

	private var consentWasAccepted = false

	/**
	 * Compares the arg string with each known value. For example, a string equal to
	 * DATA_PRIVACY.value yields DATA_PRIVACY, and any string matching none of the five yields
	 * UNKNOWN.
	 */
	private fun getConsentContentType(): ConsentType {

		val args = getArgs() as CommonConsentFragmentNav

		return when (args.consentTypeValue) {
			ConsentTypeContent.EPA_MIGRATION.value -> ConsentTypeContent.EPA_MIGRATION
			ConsentTypeContent.TERMS_AND_CONDITIONS.value -> ConsentTypeContent.TERMS_AND_CONDITIONS
			ConsentTypeContent.DATA_PRIVACY.value -> ConsentTypeContent.DATA_PRIVACY
			ConsentTypeContent.CORE_DATA_AGREEMENT.value -> ConsentTypeContent.CORE_DATA_AGREEMENT
			ConsentTypeContent.REPRESENTATIVE_AGREEMENT.value -> ConsentTypeContent.REPRESENTATIVE_AGREEMENT
			else -> ConsentTypeContent.UNKNOWN
		}
	}

	override val checkboxText: String get() = getString(R.string.engine_registration_consent_message)
	override val confirmationText: String get() = getString(R.string.engine_registration_confirm)

	override fun onConfirmButtonPressed(context: Context) {
		presenter.saveConsentData()
	}

	/**
	 * Inside a CommonConsentBottomSheet, acceptance is reported as true so the sheet can route it.
	 * Hosted anywhere else, the sheet is just closed.
	 */
	override fun goToNextScreen() {
		consentWasAccepted = true
		(parentFragment as? CommonConsentBottomSheet)?.onConsentBottomSheetResult(true)
			?: closeBottomSheet()
	}

	override fun onStart() {
		super.onStart()
		// Set on every start, before bind, so the presenter holds the type from the current args
		// whenever it is bound.
		presenter.consentType = getConsentContentType()
		presenter.bind(this)
	}

	override fun onStop() {
		// Unbinds before super.onStop, mirroring bind in onStart, so the presenter does not call
		// into a stopped view.
		presenter.unbind()
		super.onStop()
	}

	/**
	 * Each link setter fills one fixed slot (left, middle or right) with a localized label and the
	 * given URL.
	 */
	override fun setAgbLink(link: String) {
		bottomLinkLeft.setUrlAction(
			getString(R.string.engine_registration_shopping_agb_link),
			link
		)
	}

	override fun setDataProtectionLink(link: String) {
		bottomLinkMiddle.setUrlAction(
			getString(R.string.engine_registration_shopping_datenschutzerklarung_link),
			link
		)
	}

	override fun setVendorInformationLink(link: String) {
		bottomLinkRight.setUrlAction(
			getString(R.string.engine_registration_shopping_imprint_link),
			link
		)
	}

	override fun onError(error: Throwable) {
		// The error handler gets a dismiss action that closes the bottom sheet through a
		// CommonConsentFragment found in the hierarchy. If none is found, the action does nothing.
		SharedErrorHandler.onError(childFragmentManager, error, {
			findInHierarchyOrNull<CommonConsentFragment>()?.closeBottomSheet()
		})
	}

	companion object {

		const val CONSENT_TYPE_URI = "consentType"
	}
}
