/*
 * Builds interface fakes from JDK dynamic proxies and installs the global dependency holders that
 * engine code reads, so tests can run engine classes under Robolectric. A test calls
 * useTestApplication first and hands its Application to initEngineDeps. initEngineDeps sets
 * HealthEngine.instance, then contractDeps, and only then creates engineDeps; it returns the
 * engine so the test can change it. fake is also used on its own for modules, configs and
 * navigators.
 */
package com.ibm.health.engine

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ibm.health.common.android.utils.AndroidDependencies
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.HealthContractDependencies
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.features.FeaturePromotionRepository
import com.ibm.health.contract.features.SectionPromotionRepository
import com.ibm.health.contract.representative.RepresentativeLoginRepository
import com.elvitro.reactivestate.SuspendMutableValueFlow
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** A stand-in of the interface [T]: members named in [answers] (JVM names) answer through them, others fail. */
inline fun <reified T> fake(vararg answers: Pair<String, () -> Any?>): T {
    // With duplicate names toMap keeps the last pair, so a later answer overrides an earlier one.
    val byName = answers.toMap()
    // The handler matches only the JVM method name and ignores the arguments. A Kotlin property is
    // therefore answered under its getter name (getAuthState, not authState), overloads share one
    // answer, and a named answer wins even over equals, hashCode and toString.
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            in byName -> byName.getValue(method.name)()
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> error("unexpected call of ${method.name}")
        }
    } as T
}

/** Points androidDeps at this test's application; Robolectric makes a new one for every test. */
fun useTestApplication(): Application = ApplicationProvider.getApplicationContext<Application>().also { app ->
    androidDeps = object : AndroidDependencies() {
        override val application = app
        // Code that asks for the current activity gets none in these tests.
        override fun currentActivityOrNull(): FragmentActivity? = null
    }
}

/**
 * Wires contractDeps and engineDeps around a real [IBMHealthEngine] with the given module, as the
 * engine's initializer does, without its Android-wide setup.
 */
fun initEngineDeps(application: Application, embeddedModule: EmbeddedModule, config: HealthEngineConfig = fake()): IBMHealthEngine {
    // The Unconfined scope runs coroutines the engine launches on the calling thread until their
    // first suspension. Data import is reported as not allowed.
    val engine = IBMHealthEngine(
        scope = CoroutineScope(Dispatchers.Unconfined),
        application = application,
        config = config,
        embeddedModule = embeddedModule,
        isDataImportAllowed = Single.just(false),
        epaVersion = null,
        initializer = object : Initializer {
            override fun init(scope: CoroutineScope, application: Application, config: HealthEngineConfig) = Unit
        },
    )
    // Each call replaces the global engine, so the latest setUp wins.
    HealthEngine.instance = engine
    contractDeps = object : HealthContractDependencies() {
        override val representativeLoginRepository = object : RepresentativeLoginRepository {
            // Each flow starts empty or false and is held only in memory. A test may set
            // isRepresentativeLogin, and the next initEngineDeps call replaces the whole
            // repository.
            override val representedKvnr = SuspendMutableValueFlow("") {}
            override val representedName = SuspendMutableValueFlow("") {}
            override val representedAccessGatewayFqdn = SuspendMutableValueFlow("") {}
            override val isRepresentativeLogin = SuspendMutableValueFlow(false) {}
        }
        // Any read of these two repositories fails with this error.
        override val featurePromotionRepository: FeaturePromotionRepository get() = error("not used")
        override val sectionPromotionRepository: SectionPromotionRepository get() = error("not used")
    }
    engineDeps = HealthEngineDependencies()
    return engine
}
