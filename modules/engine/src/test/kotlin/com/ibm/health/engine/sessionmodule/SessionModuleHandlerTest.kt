/*
 * Checks that SessionModuleHandler calls HealthEngine.reAuth for an expired session only while the
 * user is logged in and a timeout is set. setUp installs a fake HealthEngine that answers only
 * getAuthState and reAuth, and a contractDeps whose repositories throw on access. The handler
 * starts its work when constructed in backgroundScope; runCurrent lets that work run before the
 * count is read.
 */
package com.ibm.health.engine.sessionmodule

import com.ibm.health.contract.HealthContractDependencies
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineAuthState
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import com.ibm.health.engine.fake
import java.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class SessionModuleHandlerTest {
    private val authState = MutableStateFlow<HealthEngineAuthState>(HealthEngineAuthState.LoggedIn)
    /**
     * One second in the past, so the session is already expired when the handler starts.
     */
    private val timeOutAt = MutableStateFlow(Instant.now().minusSeconds(1))
    private var reAuths = 0
    private val sessionModule = object : SessionManagerModule {
        override val timeOutAt = this@SessionModuleHandlerTest.timeOutAt
        override suspend fun refreshSession() = Unit
    }

    @Before
    fun setUp() {
        // The reAuth answer counts the call and returns Unit; any other HealthEngine call throws.
        HealthEngine.instance = fake<HealthEngine>("getAuthState" to { authState }, "reAuth" to { reAuths++; Unit })
        contractDeps = object : HealthContractDependencies() {
            override val representativeLoginRepository get() = error("not used")
            override val featurePromotionRepository get() = error("not used")
            override val sectionPromotionRepository get() = error("not used")
        }
    }

    @Test
    fun anExpiredSessionOfALoggedInUserIsReAuthenticated() = runTest {
        // The instance is not kept; construction alone starts the check.
        SessionModuleHandler(backgroundScope, sessionModule)
        runCurrent()
        assertEquals(1, reAuths)
    }

    @Test
    fun noReAuthenticationAfterLogout() = runTest {
        // Set before construction, so the handler sees a logged-out user from the start.
        authState.value = HealthEngineAuthState.LoggedOut
        SessionModuleHandler(backgroundScope, sessionModule)
        runCurrent()
        assertEquals(0, reAuths)
    }

    @Test
    fun noReAuthenticationWithoutATimeout() = runTest {
        // Instant.MIN is the session module's "no timeout".
        timeOutAt.value = Instant.MIN
        SessionModuleHandler(backgroundScope, sessionModule)
        runCurrent()
        assertEquals(0, reAuths)
    }
}
