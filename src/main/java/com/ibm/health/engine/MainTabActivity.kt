/*
 * Hosts the main tabbed screen: a pager of embedded tabs, sorted from the module's entries and the
 * configured ordering, mediated to a tab strip, with a FAB for service entries and a toolbar menu
 * for settings and the notification center. Reactive autoRun blocks keep the unread badge, the
 * FAB's click target and the tab decorations in step with view-model state. Requests to open a tab
 * come from launch and new-intent args, deep links and notification-center results, and go through
 * navigateToTab, while saved state reselects by index. Overlays pushed on or closed from the
 * navigator switch the accessibility focus of the root and tab pages. The back fallback either
 * closes a consent sheet and shows a denial dialog, or logs out.
 */
package com.ibm.health.engine

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.OverlayNavigation
import com.ibm.health.common.navigation.android.getOptionalArgs
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.contract.EmbeddedTabEntry
import com.ibm.health.contract.HealthEngine
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.timeline.pagination.PaginationListener
import com.ibm.health.engine.bottomsheet.MainTabBottomSheet
import com.ibm.health.engine.databinding.EngineMainTabActivityLayoutBinding
import com.ibm.health.engine.notificationcenter.NotificationCenterActivity
import com.ibm.health.engine.onboarding.tooltips.ToolTipDialogFragment
import com.ibm.health.engine.onboarding.tooltips.ToolTipDialogInterface
import com.ibm.health.engine.settings.MainSettingsActivity
import com.ibm.health.engine.util.TabSorter
import com.ibm.health.engine.util.orHealthConnectText
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.listeners.SimpleOnTabSelectedListener
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.setRGBA8PixelFormat
import kotlin.reflect.full.allSupertypes
import kotlin.reflect.typeOf

/**
 * Implements the callbacks the embedded tabs, tooltips and pagination call back into, so most of
 * its public methods are entry points from other components rather than its own flow.
 */
internal class MainTabActivity : HealthEngineActivity(), BottomSheetActivity, MainTabView,
    MainEvents, ToolTipDialogInterface, PaginationListener {

    companion object {
        /**
         * Key for the selected tab position, written in onSaveInstanceState and read in onCreate
         * with -1 as the default, for which getTabAt returns null and nothing is selected.
         */
        private const val BUNDLE_SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
        /**
         * The back fallback looks up a fragment with this tag to tell whether a consent sheet is
         * open.
         */
        const val CONSENT_SHEET_TAG = "CONSENT_SHEET_TAG"
        /**
         * Request code for the notification center; onActivityResult only reads a tab name when
         * both this code and RESULT_OK match.
         */
        const val RESULT_NOTIFICATION_CENTER = 2
    }

    private val notificationCenterHasUnreadEntriesUseCase = engineDeps.notificationCenterHasUnreadEntriesUseCase

    /**
     * Reactive state read inside autoRun for badge updates and read directly via value when the
     * menu is first inflated.
     */
    private val hasUnreadEntries = notificationCenterHasUnreadEntriesUseCase.hasUnreadEntries

    private val bannerHandler by lazy { contractDeps.bannerHandler }

    private val promotionNavigator by lazy {
        contractDeps.navigators.promotionNavigator(navigator)
    }

    val healthEngine by lazy { engineDeps.healthEngine }

    val embeddedModule by lazy { engineDeps.embeddedModule }

    override val binding by viewBinding(EngineMainTabActivityLayoutBinding::inflate)
    private val viewModel by reactiveState { MainViewModel(scope) }
    private val tabSorter = TabSorter()
    /**
     * Created lazily on first use and seeded with the sorted entries; refreshAdapter reassigns
     * them later.
     */
    private val mainTabActivityAdapter by lazy {
        MainTabActivityAdapter(this).apply {
            this.tabEntries = this@MainTabActivity.tabEntries
        }
    }

    /**
     * Recomputed on every read, so each access sorts the module's current entries again by the
     * configured ordering.
     */
    val tabEntries: List<EmbeddedTabEntry>
        get() = tabSorter.sortTabs(embeddedModule.tabEntries, healthEngine.config.tabOrdering)

    /**
     * Asks every attached fragment that is an EmbeddedTab to refresh; other fragments are skipped.
     */
    override fun onRequestRefresh() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? EmbeddedTab)?.doRefresh()
        }
    }

    /**
     * Handed on to the tabs that page their timeline.
     */
    override fun paginate(forward: Boolean) {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? PaginationListener)?.paginate(forward)
        }
    }

    /**
     * A null tab name leaves the selection unchanged.
     */
    override fun selectTab(tabToOpen: String?) {
        tabToOpen?.let { navigateToTab(tabToOpen) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs when the navigator has nothing of its own to go back to: an open consent sheet is
        // popped and followed by the denial dialog, otherwise the user is logged out.
        navigator.setOnBackPressedFallback {
            if (supportFragmentManager.findFragmentByTag(CONSENT_SHEET_TAG) != null) {
                supportFragmentManager.popBackStack()
                showApp2AppPermissionDeniedDialog()
            } else {
                logout()
            }
        }

        // Binds the loading indicator to the module's progress, scoped to this activity's
        // lifecycle.
        embeddedModule.subscribeOnProgress(binding.egaActivityHomeLoadingProgress, this)

        // Moving focus backwards from the FAB goes to the focused view inside the pager,
        // otherwise to the current view, and as a last resort to the pager itself.
        binding.egaActivityHomeFab.overrideFocusBackwards = { currFocusView ->
            binding.egaActivityHomePager.findFocus() ?: currFocusView ?: binding.egaActivityHomePager
        }

        // Default FAB action opens the full service entry sheet; the autoRun below replaces it
        // when there is exactly one entry.
        binding.egaActivityHomeFab.setOnClickListener {
            showServiceEntrySheet()
        }

        // Re-runs whenever serviceEntries changes. With one entry, the FAB opens that entry
        // directly; with zero, two or more, or a null list, this block installs no listener.
        autoRun {
            val singleServiceEntry = get(viewModel.serviceEntries)?.let {
                if (it.size == 1) {
                    it
                } else {
                    null
                }
            }

            if (singleServiceEntry != null) {
                binding.egaActivityHomeFab.setOnClickListener {
                    // The creator is invoked on each click, so each tap builds a new FragmentNav
                    // for the single entry.
                    showServiceEntryDirectly(singleServiceEntry.first().creator.invoke())
                }
            }
        }

        setupActionBar()

        window.setRGBA8PixelFormat()

        with(binding) {
            // The mediator attached below uses autoRefresh true, so tabs are rebuilt when the
            // adapter's data changes, and smoothScroll false, so tab clicks jump to the page.
            egaActivityHomePager.setAdapter(mainTabActivityAdapter)
            addMarginBetweenTabLabels()
            // The tab text is also what TalkBack announces, so it carries the tab decorations as well.
            TabLayoutMediator(egaTabLayoutFilter, egaActivityHomePager.viewPager2, true, false) { tab, position ->
                tab.text = mainTabActivityAdapter.getTalkBackText(
                    position,
                    egaTabLayoutFilter.selectedTabPosition,
                    viewModel.promoted.value
                )
            }.attach()

            with(embeddedModule) {
                // launchWhenStarted suspends the call until the lifecycle reaches STARTED and
                // pauses it while the activity is stopped.
                lifecycleScope.launchWhenStarted { embeddedModuleStarted() }
                onMainActivityCreated(this@MainTabActivity)
            }
            // The tab from the launch args is applied first; on recreation the saved index below
            // then overrides it.
            getOptionalArgs<MainTabActivityNav>()?.tabName?.let { navigateToTab(it) }

            savedInstanceState?.run {
                val restoredTabIndex = getInt(BUNDLE_SELECTED_TAB_INDEX, -1)
                val restoredTab = egaTabLayoutFilter.getTabAt(restoredTabIndex)
                restoredTab?.select()
            }
            // The listener is added after the initial selections, so those programmatic selections
            // do not run its app bar logic.
            egaTabLayoutFilter.addOnTabSelectedListener(createSimpleOnTabSelectedListener())
        }

        binding.egaActivityHomePager.apply {
            // The pager takes focus itself before its children; the listener below forwards it.
            isFocusable = true
            // With FOCUS_BEFORE_DESCENDANTS the pager receives focus itself first, which lets the
            // listener decide where it goes next.
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // If the current tab can't focus its content, move the focus to the FAB.
                    val currentFragment = (mainTabActivityAdapter.getCurrentFragment(this.viewPager2.currentItem) as? EmbeddedTab)
                    // Only an explicit false moves focus to the FAB; a null result, when the page
                    // is not an EmbeddedTab, leaves focus on the pager.
                    if (currentFragment?.requestContentFocus() == false) {
                        binding.egaActivityHomeFab.requestFocus()
                    }
                }
            }
        }

        // The badge view exists only after the menu has been inflated, hence the nullable lookup;
        // onCreateOptionsMenu sets the first value.
        autoRun {
            val hasUnread = get(hasUnreadEntries)
            // The badge lives in the menu's action view, so it is looked up by id instead of via the binding.
            findViewById<View>(com.ibm.health.ui.R.id.ega_notification_badge)?.isVisible = hasUnread
        }

        // Re-runs when the promoted state changes, redrawing the tab decorations with it.
        autoRun {
            mainTabActivityAdapter.decorateTabs(binding.egaTabLayoutFilter, get(viewModel.promoted))
        }

        bannerHandler.configureActionHeaderBanner(binding.egaActivityHomeBannerContainer, this)

        // The FAB starts in the Add state; logout switches it to Hidden.
        binding.egaActivityHomeFab.state = FabState.Add
    }

    override fun onResume() {
        super.onResume()
        // The adapter is refreshed before the deep link is handled, so the tab lookup sees the
        // current sorted entries.
        embeddedModule.onMainActivityResumed(this)
        refreshAdapter()
        handleDeeplink()
    }

    private fun handleDeeplink() {
        // The link is cleared before navigating, so a later resume does not apply it again.
        val deepLinkUri = HealthEngine.instance.deeplinkUri ?: return
        HealthEngine.instance.deeplinkUri = null

        // Only the first path segment is used as the tab name, e.g. a path of timeline/item
        // selects the tab for timeline.
        deepLinkUri.pathSegments.firstOrNull()?.let { deepLinkRoot ->
            navigateToTab(deepLinkRoot)
        }
    }

    fun refreshAdapter() {
        mainTabActivityAdapter.tabEntries = tabEntries
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.ibm.health.ui.R.menu.ega_menu_timeline_settings, menu)
        menu.findItem(com.ibm.health.ui.R.id.settings)?.icon?.setTint(
            ContextCompat.getColor(
                this,
                com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandBase
            )
        )
        // The notification item uses a custom action view, so its clicks are handled by a listener
        // on the view rather than in onOptionsItemSelected.
        menu.findItem(com.ibm.health.ui.R.id.ega_notification_center_item)?.actionView?.let { notificationView ->
            notificationView.findViewById<View>(com.ibm.health.ui.R.id.ega_notification_root).setOnClickListener {
                startActivityForResult(
                    Intent(this, NotificationCenterActivity::class.java),
                    RESULT_NOTIFICATION_CENTER
                )
            }
            // Sets the badge once at inflation; the autoRun in onCreate keeps it updated
            // afterwards.
            notificationView.findViewById<View>(com.ibm.health.ui.R.id.ega_notification_badge).isVisible = hasUnreadEntries.value
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Sync the accessibility focus with any overlay that is currently open.
        handleOverlayAccessibility()
    }

    /**
     * The selected position survives recreation and is restored in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_SELECTED_TAB_INDEX, binding.egaTabLayoutFilter.selectedTabPosition)
    }

    override fun onStop() {
        // Runs before super.onStop so the accessibility state is reconciled while the views are
        // still in their stopped-but-attached state.
        handleOverlayAccessibility()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button appears only when shouldDisplayBackButton is set in setupActionBar
            // and logs the user out instead of navigating up.
            android.R.id.home -> {
                logout()
                true
            }
            com.ibm.health.ui.R.id.settings -> {
                openSettingsScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun logout() {
        // The FAB is hidden and the loading state shown before the logout request is passed to the
        // engine.
        binding.egaActivityHomeFab.state = FabState.Hidden
        setLoading(true)
        healthEngine.onEngineLogoutRequest(RESULT_OK)
    }

    private fun showApp2AppPermissionDeniedDialog() {
        // The dialog is not cancelable, so its positive action, which requests logout, is the only
        // way out.
        showDialog(
            EgaDialog.Text(
                titleRes = R.string.engine_app2app_permission_denied_message_title,
                message1Res = R.string.engine_app2app_permission_denied_message_text,
                positiveAction = { healthEngine.onEngineLogoutRequest(RESULT_OK) },
                cancelable = false,
                lottieAnimation = com.ibm.health.ui.R.raw.ega_file_sharing_disabled,
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent is needed because getOptionalArgs reads the activity's current
        // intent; without it the original launch args would be read again.
        setIntent(intent)
        val args = getOptionalArgs<MainTabActivityNav>()
        args?.let {
            args.tabName?.let { tabName ->
                navigateToTab(tabName)
            }
            if (args.runOnboardingChecks) {
                viewModel.checkOnboarding()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_NOTIFICATION_CENTER && resultCode == RESULT_OK) {
            // The notification center returns the target tab name in the NOTIFICATION_TYP extra.
            data?.extras?.getString("NOTIFICATION_TYP")?.let { tabName ->
                navigateToTab(tabName)
            }
        }
        // Every result, including the notification center's, is also forwarded to the embedded
        // module.
        embeddedModule.onActivityResult(this, requestCode, resultCode, data)
    }

    private fun openSettingsScreen() {
        startActivity(Intent(this, MainSettingsActivity::class.java))
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.egaTimelineToolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            if (healthEngine.config.toggles.shouldDisplayBackButton) {
                it.setDisplayHomeAsUpEnabled(true)

                val backIcon = com.ibm.health.ui.R.drawable.ega_main_insurant_back
                val drawable = ContextCompat.getDrawable(this, backIcon)
                drawable?.setTint(
                    ContextCompat.getColor(
                        this,
                        com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandBase
                    )
                )
                it.setHomeAsUpIndicator(drawable)
            }
        }
        binding.egaTimelineToolbar.title =
            getString(R.string.engine_title.orHealthConnectText(R.string.engine_title_2021))
    }

    /**
     * Zeroes horizontal padding and gives each tab an end margin, with a start margin only on the
     * first. With a margin of m and three tabs, the tabs get start/end of m/m, 0/m and 0/m, so
     * both edges and every gap equal m.
     */
    private fun addMarginBetweenTabLabels() {
        val margin = resources.getDimensionPixelSize(com.ibm.health.ui.R.dimen.ega_timeline_tab_label_margin)

        // The first child of the TabLayout is its internal tab strip.
        (binding.egaTabLayoutFilter.getChildAt(0) as? ViewGroup)?.let { tabStrip ->
            // This is each label tab, each tab content.
            for (tabPosition in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(tabPosition).apply {
                    setPadding(0, paddingTop, 0, paddingBottom)
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = if (tabPosition == 0) margin else 0
                        marginEnd = margin
                    }
                    requestLayout()
                }
            }
        }
    }

    private fun showServiceEntryDirectly(fragmentNav: FragmentNav) {
        // Destinations whose class already has HuiBaseBottomSheetFragment among its supertypes are
        // pushed as they are; any other fragment is wrapped in a GeneralBottomSheetFragmentNav.
        if (fragmentNav.cls.allSupertypes.any { it == typeOf<HuiBaseBottomSheetFragment>() }) {
            navigator.push(fragmentNav)
        } else {
            navigator.push(
                GeneralBottomSheetFragmentNav(
                    fragmentNav
                )
            )
        }
    }

    private fun showServiceEntrySheet() {
        navigator.push(MainTabBottomSheet())
    }

    /**
     * An exact match on an entry's identifier id wins. Otherwise, unless the selected tab's text
     * already equals the name, the first tab whose text starts with it is selected, e.g. Docs
     * selects a tab labelled Documents (2). Prefix matching is needed because tab texts also carry
     * decorations.
     */
    override fun navigateToTab(tabName: String) {
        val selectedTab = binding.egaTabLayoutFilter.getTabAt(binding.egaTabLayoutFilter.selectedTabPosition)
        val newTabIndex = mainTabActivityAdapter.tabEntries.indexOfFirst { it.identifier.id == tabName }.takeIf { it >= 0 }

        if (newTabIndex != null) {
            binding.egaTabLayoutFilter.getTabAt(newTabIndex)?.select()
        } else if (selectedTab?.text.toString() != tabName) {
            for (index in 0..binding.egaTabLayoutFilter.tabCount) {
                val currentTabText = binding.egaTabLayoutFilter.getTabAt(index)?.text.toString()
                if (currentTabText.startsWith(tabName)) {
                    binding.egaTabLayoutFilter.getTabAt(index)?.select()
                    return
                }
            }
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun createSimpleOnTabSelectedListener() = object : SimpleOnTabSelectedListener {

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            super.onTabUnselected(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return

            // The position is found by comparing the tab text exactly with each entry's title; a
            // text that matches no title gives -1 and is handled like any tab but the first.
            val tabPosition = tabEntries.indexOfFirst {
                getString(it.titleStringRes) == tab.text.toString()
            }

            val isFirst = tabPosition == 0
            binding.egaTabLayoutFilter.tag = tabPosition
            // set expanded state when first fragment is active
            binding.egaActivityHomeAppbar.setExpanded(isFirst, false)

            // For any tab but the first, the app bar loses its outline and its behavior, reused if
            // present, refuses to be dragged by touch.
            if (!isFirst) {
                (binding.egaActivityHomeAppbar.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    binding.egaActivityHomeAppbar.outlineProvider = null
                    behavior = (behavior as AppBarLayout.Behavior? ?: AppBarLayout.Behavior()).apply {
                        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
                        })
                    }
                }
            }

        }

        // Reselecting a tab scrolls its page back to the top when that page is an EmbeddedTab.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab ?: return
            (mainTabActivityAdapter.getCurrentFragment(tab.position) as? EmbeddedTab)?.scrollToTop()
        }
    }

    override fun onOverlayHasBeenAdded(f: Fragment) {
        val fragments = navigator.fragments.value
        // Merges as soon as any overlay is on the navigator's stack, not just the one that was
        // added.
        if (fragments.any { it is OverlayNavigation }) {
            mergeAccessibilityItems()
        }
    }

    override fun onOverlayHasBeenClosed(f: Fragment) {
        val fragments = navigator.fragments.value
        // Unmerges only when no overlay remains, so closing one of several overlays keeps the
        // merged state.
        if (!fragments.any { it is OverlayNavigation }) {
            unmergeAccessibilityItems()
        }
    }

    private fun mergeAccessibilityItems() {
        binding.egaActivityHomeRoot.setAccessibilityFocusEnabled(false)
    }

    private fun unmergeAccessibilityItems() {
        // the selected tab should always be accessibilityFocusEnabled, others invisible
        val selectedTab = binding.egaTabLayoutFilter.selectedTabPosition
        // Each tab's page view gets accessibility focus only when its index is the selected one,
        // before the root is re-enabled.
        mainTabActivityAdapter.tabEntries.forEachIndexed { index, _ ->
            mainTabActivityAdapter.getCurrentFragment(index)?.view?.setAccessibilityFocusEnabled(index == selectedTab)
        }
        binding.egaActivityHomeRoot.setAccessibilityFocusEnabled(true)
    }

    /**
     * Decides from the navigator's current stack alone, so it can be called at any lifecycle point
     * to bring the focus state in line.
     */
    private fun handleOverlayAccessibility() {
        val fragments = navigator.fragments.value
        if (fragments.any { it is OverlayNavigation }) {
            mergeAccessibilityItems()
        } else {
            unmergeAccessibilityItems()
        }
    }

    override fun showOnboardingToolTips() {
        ToolTipDialogFragment.getInstance().show(supportFragmentManager)
    }

    /**
     * Maps tooltip steps to the views they highlight: 1 the tab strip, 2 the FAB, 3 the settings
     * item; any other step has no view.
     */
    override fun getToolTipHighlightViewFor(step: Int): View? =
        when (step) {
            1 -> findViewById(R.id.ega_tab_layout_filter)
            2 -> findViewById(R.id.ega_activity_home_fab)
            3 -> findViewById(com.ibm.health.ui.R.id.settings)
            else -> null
        }

    override fun onToolTipsFinished() {
        viewModel.onToolTipsFinished()
    }

    override fun showDarkModePromotion() {
        promotionNavigator.openDarkModePromotion()
    }

    /**
     * Runs once the main screen has started, i.e. after login and the agreements.
     */
    private suspend fun EmbeddedModule.embeddedModuleStarted() {
        // Notifications are set up from the module's own notification center config once the main
        // screen has started.
        notificationCenterConfig.initializeNotifications()
    }
}
