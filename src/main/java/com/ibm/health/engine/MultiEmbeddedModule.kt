/*
 * Combines several embedded modules into one module that the engine can treat as a single module.
 * A derived state flow filters the given modules by whether the current login is a representative
 * login. Every member except init reads that filtered list, so its value decides which modules
 * take part. Flow-valued members are recomputed when the filtered list or any module's own flow
 * changes, while plain properties and callbacks read the list's current snapshot at each access.
 */
package com.ibm.health.engine

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.elvitro.reactivestate.NamespacedStateFlowStore
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.dispatchers
import com.elvitro.reactivestate.get
import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.common.dependencies.mergeDependencies
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.utils.parallelMap
import com.ibm.health.common.utils.takeIfNotEmpty
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.contract.LoginScreenFlow
import com.ibm.health.contract.components.ModuleConsentEntry
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.features.FeaturePromotionSource
import com.ibm.health.contract.features.SectionPromotionSource
import com.ibm.health.contract.notificationcenter.NotificationCenterResult
import com.ibm.health.ui.HuiLoadingNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Merges multiple [EmbeddedModule]s into a single combined one.
 */
class MultiEmbeddedModule(
    val scope: CoroutineScope,
    vararg modules: EmbeddedModule,
) : EmbeddedModule {
    private val modules = modules

    /**
     * Value is constantly updated with the list of [EmbeddedModule] that are active for the currently
     * logged in user.
     */
    val embeddedModules: StateFlow<List<EmbeddedModule>> by lazy {
        // Rebuilt whenever isRepresentativeLogin changes. With a representative login, modules
        // whose supportsRepresentatives is false are dropped; otherwise every module stays, in the
        // order passed to the constructor.
        scope.derived {
            val isRepresentativeLogin = get(contractDeps.representativeLoginRepository.isRepresentativeLogin)
            Lumber.d { "recalculating embeddedModules with isRepresentativeLogin: $isRepresentativeLogin" }
            modules.filter {
                !isRepresentativeLogin || it.supportsRepresentatives
            }
        }
    }

    /** Full list of PromotedFeatureSources from all components */
    override val promotedFeatures: StateFlow<List<FeaturePromotionSource>> by lazy {
        // Calling get on each module's flow inside flatMap makes the result depend on those flows
        // too, so it updates when the active list or any active module's features change.
        scope.derived {
            get(embeddedModules).flatMap { get(it.promotedFeatures) }
        }
    }

    /** Full list of PromotedSectionSources from all components */
    override val promotedSections: StateFlow<List<SectionPromotionSource>> by lazy {
        scope.derived {
            get(embeddedModules).flatMap { get(it.promotedSections) }
        }
    }

    /**
     * Example: versions "1.2", null and "3" give "1.2-3". If no active module reports a version,
     * the result is null rather than an empty string.
     */
    override val version: String?
        get() = embeddedModules.value.mapNotNull { it.version }.takeIfNotEmpty()?.joinToString("-")

    override val domainAllowList: Set<String>
        get() = embeddedModules.value.flatMap { it.domainAllowList }.toSet()

    /**
     * False when no module is active.
     */
    override val supportsRepresentatives: Boolean
        get() = embeddedModules.value.any {
            it.supportsRepresentatives
        }

    override val tabEntries: List<EmbeddedTabEntry>
        get() = embeddedModules.value.flatMap { it.tabEntries }

    override val settingEntries: List<EmbeddedSettingEntry>
        get() = embeddedModules.value.flatMap { it.settingEntries }

    /**
     * Entries from all modules are sorted together by sortWeight. The sort is stable, so entries
     * with equal weights keep module order.
     */
    override val serviceEntries: List<EmbeddedServiceEntry>
        get() = embeddedModules.value.flatMap { it.serviceEntries }.sortedBy { it.sortWeight }

    override val notificationCenterConfig = object : EmbeddedModule.NotificationCenterConfig {
        override val unreadCount: StateFlow<Int> by lazy {
            // Starts at 0 and is only computed while it has subscribers. Modules without a config
            // add nothing. Example: unread counts 2 and 5 give 7.
            scope.derived(0, SharingStarted.WhileSubscribed()) {
                get(embeddedModules).mapNotNull { it.notificationCenterConfig?.unreadCount }
                    .map { get(it) }
                    .sum()
            }
        }

        // Starts each module's initialization concurrently on the IO dispatcher and returns only
        // after all of them have finished. An exception from any module propagates out of
        // awaitAll.
        override suspend fun initializeNotifications() {
            withContext(dispatchers.io) {
                embeddedModules.value.map {
                    async {
                        it.notificationCenterConfig?.initializeNotifications()
                    }
                }.awaitAll()
            }
        }

        // Modules are queried one after another. Their lists are concatenated in module order, and
        // isLimitedTo30Days is true if any module's result sets it. With no contributing module,
        // the default NotificationCenterResult is returned.
        override suspend fun notificationCenterEntries(): NotificationCenterResult {
            return embeddedModules.value
                .mapNotNull { it.notificationCenterConfig?.notificationCenterEntries() }
                .fold(NotificationCenterResult()) { acc, item ->
                    NotificationCenterResult(
                        list = acc.list + item.list,
                        isLimitedTo30Days = acc.isLimitedTo30Days || item.isLimitedTo30Days,
                    )
                }
        }

        override suspend fun onMarkAsReadAction(entries: List<NotificationCenterEntry>) {
            // Every active module that has a config receives the same entries list.
            embeddedModules.value.parallelMap {
                it.notificationCenterConfig?.onMarkAsReadAction(entries)
            }
        }
    }

    /**
     * Uses the unfiltered modules, so modules that are inactive for a representative login are
     * still initialized.
     */
    override fun init() {
        modules.forEach { it.init() }
    }

    /**
     * Forwards only to modules active at call time; the remaining callbacks below follow the same
     * rule.
     */
    override fun onMainActivityCreated(activity: HealthEngineActivity) {
        embeddedModules.value.forEach { it.onMainActivityCreated(activity) }
    }

    override fun onMainActivityResumed(activity: HealthEngineActivity) {
        embeddedModules.value.forEach { it.onMainActivityResumed(activity) }
    }

    override fun onActivityResult(activity: HealthEngineActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        embeddedModules.value.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
    }

    override fun subscribeOnProgress(huiLoadingNotification: HuiLoadingNotification, activity: FragmentActivity) {
        embeddedModules.value.forEach { it.subscribeOnProgress(huiLoadingNotification, activity) }
    }

    override suspend fun reset() {
        embeddedModules.value.forEach { it.reset() }
    }

    override suspend fun onAccountDeleted() {
        embeddedModules.value.forEach { it.onAccountDeleted() }
    }

    /**
     * Namespaces come from list position ("ns0::", "ns1::", …). Changing which modules are active,
     * or their order, therefore changes the stored state each module sees.
     */
    override fun getLoginFlow(navigator: Navigator, stateFlowStore: StateFlowStore): LoginScreenFlow {
        // Each module gets its own namespace so the stored keys of different modules cannot clash
        return MultiScreenFlow(embeddedModules.value.mapIndexed { i, module ->
            module.getLoginFlow(navigator, NamespacedStateFlowStore(stateFlowStore, "ns$i::"))
        })
    }

    /**
     * Starts from an empty list and merges each module's dependencies into the running result, in
     * module order.
     */
    override suspend fun provideOpenSourceLibraries(): List<Dependency> {
        var result = emptyList<Dependency>()
        embeddedModules.value.forEach {
            result = mergeDependencies(result, it.provideOpenSourceLibraries())
        }
        return result
    }

    override suspend fun provideConsentList(): List<ModuleConsentEntry> {
        return embeddedModules.value.flatMap { it.provideConsentList() }
    }

    /**
     * The first module that returns a non-null Uri wins, and later modules are not asked. The
     * return inside forEach leaves the whole function.
     */
    @Throws(InterruptedException::class)
    override fun handleNotification(data: Map<String, String>): Uri? {
        embeddedModules.value.forEach { module ->
            module.handleNotification(data)?.let { return it }
        }
        return null
    }
}
