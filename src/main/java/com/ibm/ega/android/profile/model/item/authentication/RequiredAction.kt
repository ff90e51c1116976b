/*
 * Turns an anchor string into one of several required-action variants and rebuilds a request URL
 * from the chosen variant. `of` reads the "required_action" and "action_uri" values from the
 * anchor with extractParam. It picks a subclass by the action name and fills the subclass's other
 * fields from further anchor values. The instance method `actionUriWithParams` then starts from
 * the stored actionUri and appends that variant's query parameters through a URL builder.
 */
package com.ibm.ega.android.profile.model.item.authentication

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.http.httpUrlBuilderFrom

import com.ibm.ega.android.communication.session.SessionToken
import java.io.Serializable
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

sealed class RequiredAction : Serializable {

    /**
     * Each branch builds from the variant's own actionUri, so the result keeps whatever query the
     * stored URI already had and adds parameters after it.
     */
    fun actionUriWithParams(): String {
        return when (this) {
            is EpaMigration -> httpUrlBuilderFrom(actionUri).apply {
                // Termination and consent are exclusive: when termination is true, consentVersion
                // is not sent even if it is set.
                if (termination) addQueryParameter("terminate", "yes")
                else {
                    consentVersion?.let { addQueryParameter("epa_migration_consent_version", it) }
                }
            }
            is VerifyPhoneNumber -> httpUrlBuilderFrom(actionUri).apply {
                // Nullable values are added only when present, so a VerifyPhoneNumber built by
                // `of` without phone_number in the anchor sends no phone_number parameter.
                verificationCode?.let { addQueryParameter("verification_code", it) }
                phoneNumber?.let { addQueryParameter("phone_number", it) }
            }
            is KeyGeneration -> httpUrlBuilderFrom(actionUri).apply {
                addQueryParameter("publickey", publicKey)
                addQueryParameter("privatekey", privateKey)
                termsConditionsVersion?.let { addQueryParameter("terms_conditions_version", it) }
                dataPrivacyVersion?.let { addQueryParameter("data_privacy_version", it) }
            }
            is ContractAgreement -> httpUrlBuilderFrom(actionUri).apply {
                // The Boolean is sent as the text "true" or "false"; the default from `of` is
                // "false".
                addQueryParameter("accepted", accepted.toString())
            }
            is Cancellation -> httpUrlBuilderFrom(actionUri).apply {
                addQueryParameter("actionToken", actionToken)
            }
            is Unknown -> httpUrlBuilderFrom(actionUri).apply {
                addQueryParameter("unknown", true.toString())
            }
        }.build().toString()
    }

    /**
     * `of` always creates this with termination false and no consent version, so callers must copy
     * it with the values they need before building the URL.
     */
    data class EpaMigration(val actionUri: String, val termination: Boolean, val consentVersion: String?) : RequiredAction()

    /**
     * When the anchor has no step value, `of` sets step to "NONE".
     */
    data class VerifyPhoneNumber(val actionUri: String,
                                 val step: String,
                                 val phoneNumber: String? = null,
                                 val verificationCode: String? = null) : RequiredAction()

    data class KeyGeneration(val actionUri: String,
                             val publicKey: String? = null,
                             val privateKey: String? = null,
                             val termsConditionsVersion: String? = null,
                             val dataPrivacyVersion: String? = null) : RequiredAction()

    data class ContractAgreement(val actionUri: String, val accepted: Boolean = false) : RequiredAction()

    data class Cancellation(val actionUri: String, val actionToken: String? = null) : RequiredAction() {
        /** The action token authorises the cancellation requests; it can't be refreshed. */
        val sessionToken: SessionToken get() = SessionToken(actionToken.orEmpty(), "", null)
    }

    data class Unknown(val actionUri: String) : RequiredAction()

    companion object {

        /**
         * For example, "required_action=CANCELLATION&action_uri=a%2Fb&actionToken=t" becomes
         * Cancellation("a/b", "t"). Any action name not matched here yields Unknown. A missing or
         * empty required_action throws before action_uri is read.
         */
        fun of(anchor: String): RequiredAction {
            return requiredAction(anchor)?.let { action ->
                    when (action) {
                        "EPA_MIGRATION" -> EpaMigration(actionUriWithParams(anchor),
                                false,
                                null)
                        "DEPOSIT_KEYS" -> KeyGeneration(actionUriWithParams(anchor))
                        "VERIFY_PHONE_NUMBER" -> VerifyPhoneNumber(actionUriWithParams(anchor),
                                step = extractParam(anchor,
                                        "step") ?: "NONE",
                                phoneNumber = extractParam(anchor, "phone_number"),
                                verificationCode = extractParam(anchor, "verification_code"))
                        "CONTRACT_AGREEMENT" ->  ContractAgreement(actionUriWithParams(anchor))
                        "CANCELLATION" -> Cancellation(actionUriWithParams(anchor), extractParam(anchor, "actionToken"))
                        else -> Unknown(actionUriWithParams(anchor))
                    }
                }
                    ?: throw IllegalArgumentException("required action was null in anchor $anchor")
        }

        // Returns the URL-decoded value of "param=" up to the next '&', or null if absent or empty
        private fun extractParam(anchor: String, param: String) = anchor.substringAfter("$param=", "")
                .nullIfEmpty()?.run { URLDecoder.decode(this.substringBefore('&'), StandardCharsets.UTF_8.name()) }

        private fun requiredAction(anchor: String) = extractParam(anchor,
                "required_action")

        /**
         * The action URI is required for every variant, so an anchor that has required_action but
         * an absent or empty action_uri throws.
         */
        private fun actionUriWithParams(anchor: String) = extractParam(anchor, "action_uri") ?: throw IllegalArgumentException("no action uri given in anchor $anchor")
    }
}
