/*
 * Tests DefaultCoreAgreementScreenFlow with an in-memory acceptance store, a text repository
 * holding fixed current versions, and a navigator that records each opened screen. The flow
 * compares each stored local version with the current one to choose which screens to open, then
 * saves versions into the store. openAgreements opens core data first, then terms together with
 * data privacy, then usage. cancel makes the terms screen throw the exit exception, to check that
 * nothing is saved.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent.CORE_DATA_AGREEMENT
import com.ibm.health.contract.ConsentTypeContent.DATA_PRIVACY
import com.ibm.health.contract.ConsentTypeContent.TERMS_AND_CONDITIONS
import com.ibm.health.contract.ConsentTypeContent.USAGE_AGREEMENT
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.InfoContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DefaultCoreAgreementScreenFlowTest {
    private val currentVersions = mapOf(
        CORE_DATA_AGREEMENT to "3", TERMS_AND_CONDITIONS to "5", DATA_PRIVACY to "7", USAGE_AGREEMENT to "2"
    )
    /**
     * A present key means accepted; its value is the locally stored version.
     */
    private val accepted = mutableMapOf<ConsentType, String>()
    private val screens = mutableListOf<String>()
    private var cancel = false

    private val consentRepo = object : ConsentAcceptanceRepository {
        override fun isConsentAccepted(consentType: ConsentType) = consentType in accepted
        override fun getLocalVersion(consentType: ConsentType) = accepted[consentType]
        override fun saveLocalConsentVersion(consentType: ConsentType, consentVersion: String) {
            accepted[consentType] = consentVersion
        }
        override fun revokeConsent(consentType: ConsentType) { accepted.remove(consentType) }
        override fun clearConsents() = accepted.clear()
    }

    private val textRepo = object : ConsentTextRepository {
        // A never-accepted consent has a null version, which never equals a current version, so it
        // counts as outdated.
        override suspend fun isConsentVersionUpToDate(consentType: ConsentType, version: String?) =
            currentVersions[consentType] == version
        override suspend fun getConsentVersion(consentType: ConsentType) = currentVersions.getValue(consentType)
        // Any attempt to load a consent text fails here.
        override suspend fun getConsent(type: ConsentType): HtmlContentTransformation = error("not read")
        override fun getExternalInfoUrl(infoType: InfoContent) = ""
        override fun getExternalContentUrl(consentKey: ConsentType): String? = null
    }

    private val navigator = object : CoreAgreementNavigator {
        override suspend fun showAgreements(
            dataPrivacy: ConsentAction, termsAndConditions: ConsentAction, usageAgreement: ConsentAction
        ): Map<ConsentType, String?> = emptyMap()

        override suspend fun openTermsAndDataPrivacy(
            termsAndConditions: ConsentAction, dataPrivacy: ConsentAction
        ): Map<ConsentType, String?> {
            // This returns an empty map, yet the first test expects terms 5 and privacy 7 to be
            // stored. Those versions therefore come from the text repository, not from this
            // screen.
            if (cancel) throw ExitScreenFlowException()
            screens += "terms $termsAndConditions $dataPrivacy"
            return emptyMap()
        }

        override suspend fun openCoreDataAgreement() { screens += "core data" }

        override suspend fun openUsageAgreement(): Map<ConsentType, String> {
            screens += "usage"
            // Unlike the terms screen, usage returns the version the user accepted.
            return mapOf(USAGE_AGREEMENT to "2")
        }
    }

    private val flow = DefaultCoreAgreementScreenFlow(navigator, consentRepo, textRepo)

    @Test
    fun missingConsentsOpenEveryScreenAndStoreTheAcceptedVersions() = runBlocking {
        flow.openAgreements()
        // Both actions for consents that were never accepted are NEW.
        assertEquals(listOf("core data", "terms NEW NEW", "usage"), screens)
        assertEquals("5", accepted[TERMS_AND_CONDITIONS])
        assertEquals("7", accepted[DATA_PRIVACY])
        assertEquals("2", accepted[USAGE_AGREEMENT])
    }

    @Test
    fun upToDateConsentsOpenNothing() = runBlocking {
        accepted.putAll(currentVersions)
        flow.openAgreements()
        assertEquals(emptyList<String>(), screens)
    }

    @Test
    fun anOutdatedDataPrivacyReopensTermsAndDataPrivacyTogether() = runBlocking {
        // Only data privacy is behind (6 against 7). Even so, both actions on the reopened screen
        // are NEW, and core data and usage stay closed.
        accepted.putAll(currentVersions + (DATA_PRIVACY to "6"))
        flow.openAgreements()
        assertEquals(listOf("terms NEW NEW"), screens)
        assertEquals("7", accepted[DATA_PRIVACY])
    }

    @Test
    fun cancellingTheTermsStoresNothing() {
        cancel = true
        assertThrows(ExitScreenFlowException::class.java) {
            // Called directly; the exit exception leaves it before any version is saved.
            runBlocking { flow.openTermsAndDataPrivacyIfNecessary() }
        }
        assertEquals(emptyMap<ConsentType, String>(), accepted)
    }

    @Test
    fun consentActionsAreReadFromTheBackendStatus() {
        assertEquals(ConsentAction.NONE, ConsentAction.fromString(null))
        // Lower-case no_consent and upper-case names are both mapped; null means no action.
        assertEquals(ConsentAction.NEW, ConsentAction.fromString("no_consent"))
        assertEquals(ConsentAction.REVOKED, ConsentAction.fromString("REVOKED"))
        assertEquals(ConsentAction.UPDATE, ConsentAction.fromString("OUTDATED"))
    }
}
