/*
 * Base class for the UI layer's dependency container: subclasses must supply the navigators and
 * the legal-link setup, and may override the other open defaults. The application and resource
 * provider come from androidDeps, while image processing and user preferences are built on first
 * use and then shared. Factory methods create wrapper-activity navigation intents and dialog or
 * loading navigators for a given Navigator. showDialog maps an EgaDialog to its fragment type and
 * shows it at most once per identity tag.
 */
package com.ibm.health.ui.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.photo.sdk.ImageProcessing
import com.ibm.health.common.photo.sdk.ImageProcessingProvider
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.ComposeNavWrapperActivity
import com.ibm.health.ui.DefaultDialogNavigator
import com.ibm.health.ui.DefaultLoadingNavProvider
import com.ibm.health.ui.DefaultLoadingNavigator
import com.ibm.health.ui.DialogNavigator
import com.ibm.health.ui.FragmentWrapperActivity
import com.ibm.health.ui.LoadingNavProvider
import com.ibm.health.ui.LoadingNavigator
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.dialog.AlertDialogFragment
import com.ibm.health.ui.dialog.DeleteDataPoolDialogFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.InfoDialogFragment
import com.ibm.health.ui.dialog.TextDialogFragment
import com.ibm.health.ui.util.FileProcessor

import android.view.ViewGroup

abstract class HuiDependencies {
    abstract val navigators: HuiNavigators

    abstract fun setLegalLinks(activity: CommonBaseActivity)

    abstract fun setLegalLinks(fragment: CommonBaseFragment)

    open val application: Application
        get() = androidDeps.application

    val resourceProvider: ResourceProvider
        get() = androidDeps.resourceProvider

    /**
     * Lazy so the application is read only on first use, and setAppContext runs once for the
     * single shared instance.
     */
    val imageProcessing: ImageProcessing by lazy {
        ImageProcessingProvider.provideImageProcessing().apply {
            setAppContext(application)
        }
    }

    /**
     * loadingNavigator passes this provider to every DefaultLoadingNavigator it creates, so
     * overriding it changes all of them.
     */
    open val loadingNavProvider: LoadingNavProvider = DefaultLoadingNavProvider()

    /**
     * Shared by localUserPreferences, so both see one preferences store.
     */
    private val darkModePreferences by lazy {
        DarkModePreferences(application)
    }

    val localUserPreferences by lazy {
        LocalUserPreferences(darkModePreferences)
    }

    /**
     * A no-op by default; it is a var so the host can replace it.
     */
    var bannerHandler: BannerHandler = object : BannerHandler {
        override fun configureActionHeaderBanner(container: ViewGroup, owner: LifecycleOwner, onBannerDismissed: (Context) -> Unit) = Unit
    }

    /**
     * Creates a new FileProcessor on each call.
     */
    fun fileProcessor() = FileProcessor(application.contentResolver)

    open fun fragmentWrapperActivity(initialFragment: FragmentDestination?): IntentNav {
        return FragmentWrapperActivity.Nav(initialFragment)
    }

    open fun composeWrapperActivity(destination: Destination): IntentNav {
        return ComposeNavWrapperActivity.Nav(destination)
    }

    open fun dialogNavigator(navigator: Navigator): DialogNavigator {
        return DefaultDialogNavigator(navigator)
    }

    open fun loadingNavigator(navigator: Navigator): LoadingNavigator {
        return DefaultLoadingNavigator(navigator, loadingNavProvider)
    }

    open fun showDialog(egaDialog: EgaDialog, fragmentManager: FragmentManager) {
        // Showing a dialog commits a fragment transaction, and a commit after state is saved
        // throws, so the request is dropped instead.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
            return
        }

        // Alert, Text and DeleteDataPool get their own fragments; every other kind falls back to
        // InfoDialogFragment.
        val fragmentToShow: DialogFragment = when (egaDialog) {
            is EgaDialog.Alert -> AlertDialogFragment.newInstance(egaDialog)
            is EgaDialog.Text -> TextDialogFragment.newInstance(egaDialog)
            is EgaDialog.DeleteDataPool -> DeleteDataPoolDialogFragment.newInstance(egaDialog)
            else -> InfoDialogFragment.newInstance(egaDialog)
        }

        // Flushes pending shows so a dialog from an earlier call can be found by its tag; without
        // this, two quick calls could both show.
        fragmentManager.executePendingTransactions()
        val identity = egaDialog.identity

        // Skips the call when a dialog with the same identity is already present.
        if (fragmentManager.findFragmentByTag(identity) != null) return

        fragmentToShow.show(fragmentManager, identity)
    }
}
