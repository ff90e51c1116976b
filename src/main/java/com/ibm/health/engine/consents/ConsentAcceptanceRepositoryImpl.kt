/*
 * Stores the consent version the user accepted for each consent type in a private
 * SharedPreferences file, keyed by the type's value. A consent counts as accepted whenever a
 * non-blank version is stored under its key. Saving, revoking and clearing therefore all work by
 * writing or removing those keys.
 */
package com.ibm.health.engine.consents

import android.content.Context
import android.content.SharedPreferences
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentTypeContent

/**
 * Concrete implementation using SharedPreferences of the given Android context
 */
internal class ConsentAcceptanceRepositoryImpl(context: Context) : ConsentAcceptanceRepository {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun isConsentAccepted(type: ConsentType): Boolean {
        val localVersion: String? = getLocalVersion(type)

        // A missing key, an empty string or whitespace such as "  " all count as not accepted.
        return !(localVersion == null || localVersion.isBlank())
    }

    override fun saveLocalConsentVersion(type: ConsentType, version: String) {
        prefs.edit().putString(type.value, version).apply()
    }

    override fun clearConsents() {
        val edit = prefs.edit()
        // Removes only the five listed types in one edit, so keys for any other type stay in
        // place.
        consentTypes.forEach { edit.remove(it.value) }
        edit.apply()
    }

    override fun revokeConsent(type: ConsentType) {
        prefs.edit().remove(type.value).apply()
    }

    override fun getLocalVersion(type: ConsentType): String? = prefs.getString(type.value, null)

    companion object {
        private const val PREFS_NAME = "consent_acceptance"

        private val consentTypes = listOf(
            ConsentTypeContent.TERMS_AND_CONDITIONS,
            ConsentTypeContent.DATA_PRIVACY,
            ConsentTypeContent.CORE_DATA_AGREEMENT,
            ConsentTypeContent.USAGE_AGREEMENT,
            ConsentTypeContent.REPRESENTATIVE_TERMS
        )
    }
}
