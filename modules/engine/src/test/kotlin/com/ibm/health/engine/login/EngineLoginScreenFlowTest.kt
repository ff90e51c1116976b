/*
 * Drives EngineLoginScreenFlow.login with fakes that each append a label to calls. Each test
 * checks the order of onboarding, agreements, module login and navigation, plus the auth state,
 * the stored KVNR and the landing prefs. setUp wires a real engine whose config fakes lead to a
 * MainTabActivityNav, and points navigationDeps at the test application. flow builds a new flow
 * for each login while a test keeps one LandingScreenPrefs across logins; this is how persistence
 * of the seen landing version is checked.
 */
package com.ibm.health.engine.login

import android.content.Context
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.NavigationDependencies
import com.ibm.health.common.navigation.android.navigationDeps
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.HealthEngineAuthState
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.KvnrFetcher
import com.ibm.health.contract.KvnrUseCase
import com.ibm.health.contract.LoginScreenFlow
import com.ibm.health.contract.UserConfig
import com.ibm.health.contract.navigation.CoreAgreementScreenFlow
import com.ibm.health.contract.navigation.EngineNavigator
import com.ibm.health.contract.navigation.HealthContractNavigators
import com.ibm.health.contract.navigation.MainNavigator
import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow
import com.ibm.health.engine.landing.LandingScreenPrefs
import com.ibm.health.engine.IBMHealthEngine
import com.ibm.health.engine.MainTabActivityNav
import com.ibm.health.engine.fake
import com.ibm.health.engine.initEngineDeps
import com.ibm.health.engine.useTestApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngineLoginScreenFlowTest {
    private val calls = mutableListOf<String>()
    private val userConfig = UserConfig()
    private var agreementsCancelled = false

    private val navigator = object : EngineNavigator {
        // The label carries the version passed, e.g. "landing 0" on a first login with no EPA
        // version.
        override suspend fun openLanding(epaVersionSeen: Int) { calls += "landing $epaVersionSeen" }
        // Consent screens are not recorded.
        override suspend fun openConsent(consentType: ConsentType, isCloseable: Boolean) = Unit
        override suspend fun openLoginDone() { calls += "done" }
    }

    private val moduleLogin = object : LoginScreenFlow {
        override suspend fun onLoginStarted() { calls += "started" }
        override suspend fun initLogin() { calls += "init" }
        override suspend fun login() { calls += "module login" }
    }

    private lateinit var application: android.app.Application
    private lateinit var engine: IBMHealthEngine

    @Before
    fun setUp() {
        application = useTestApplication()
        navigationDeps = object : NavigationDependencies { override val application = this@EngineLoginScreenFlowTest.application }
        // Three nested fakes: the config answers getHealthContractNavigators, those navigators
        // answer mainNavigator, and that navigator answers getMainActivityNav. Any other call on
        // them throws.
        engine = initEngineDeps(application, fake(), fake<HealthEngineConfig>("getHealthContractNavigators" to {
            fake<HealthContractNavigators>("mainNavigator" to { fake<MainNavigator>("getMainActivityNav" to { MainTabActivityNav() }) })
        }))
    }

    private fun flow(prefs: LandingScreenPrefs, representative: Boolean = false, epaVersion: Int? = null) =
        EngineLoginScreenFlow(
            showOnboarding = true,
            navigator = navigator,
            representativeAgreementScreenFlow = object : RepresentativeAgreementScreenFlow {
                override suspend fun openRepresentativeAgreements() { calls += "representative agreements" }
            },
            coreAgreementScreenFlow = object : CoreAgreementScreenFlow {
                override suspend fun openAgreements() {
                    // Simulates the user leaving the agreements before anything is recorded.
                    if (agreementsCancelled) throw ExitScreenFlowException()
                    calls += "agreements"
                }
            },
            moduleLoginFlow = moduleLogin,
            landingScreenRepository = prefs,
            kvnrUseCase = KvnrUseCase(userConfig, object : KvnrFetcher {
                // A fixed KVNR, which the first test expects to find in the real userConfig after
                // login.
                override suspend fun getKvnr() = "A123456789"
            }),
            isRepresentativeLogin = representative,
            currentEpaVersion = epaVersion,
        )

    @Test
    fun firstLoginShowsOnboardingOnceThenAgreementsAndModuleLogin() = runBlocking {
        val prefs = LandingScreenPrefs()
        flow(prefs).login()
        // Onboarding sits between the start and the agreements, and done comes last, after the
        // module login.
        assertEquals(listOf("started", "landing 0", "agreements", "init", "module login", "done"), calls)
        assertEquals(HealthEngineAuthState.LoggedIn, engine.authState.value)
        assertTrue(prefs.seenForEgaOnly.value)
        assertEquals("A123456789", userConfig.kvnr)

        calls.clear()
        // The same prefs now mark the landing as seen, so the second login skips it.
        flow(prefs).login()
        assertEquals(listOf("started", "agreements", "init", "module login", "done"), calls)
    }

    @Test
    fun representativeLoginSkipsOnboardingAndAsksForRepresentativeAgreements() = runBlocking {
        val prefs = LandingScreenPrefs()
        flow(prefs, representative = true).login()
        // Representatives see no landing and get the representative agreements in place of the
        // core ones; the seen flag stays unset.
        assertEquals(listOf("started", "representative agreements", "init", "module login", "done"), calls)
        assertFalse(prefs.seenForEgaOnly.value)
    }

    @Test
    fun legacyLandingFlagIsMigratedToEpaVersionOne() = runBlocking {
        // The legacy boolean is committed synchronously before LandingScreenPrefs is created. The
        // test then expects it to count as having seen EPA version 1.
        application.getSharedPreferences("landing_screens", Context.MODE_PRIVATE).edit()
            .putBoolean("landing_page", true).commit()
        val prefs = LandingScreenPrefs()

        flow(prefs, epaVersion = 1).login()
        // EPA version 1 is not newer than the migrated one, so no landing opens.
        assertFalse(calls.any { it.startsWith("landing") })

        calls.clear()
        flow(prefs, epaVersion = 2).login()
        // calls[0] is "started". The landing gets the previously seen version 1, and version 2 is
        // stored afterwards.
        assertEquals("landing 1", calls[1])
        assertEquals(2, prefs.seenForEpaVersion.value)
    }

    @Test
    fun cancelledAgreementsEndTheLoginBeforeTheModuleLogin() {
        agreementsCancelled = true
        assertThrows(ExitScreenFlowException::class.java) {
            runBlocking { flow(LandingScreenPrefs()).login() }
        }
        // The exception leaves login through runBlocking, so init, module login and done never
        // run.
        assertEquals(listOf("started", "landing 0"), calls)
    }
}
