/*
 * Adds and removes header banners inside a container, driven by reactive state. One autoRun block
 * follows the representative-login flag, and another combines that flag with the stored migration
 * state. Each block calls updateBanner with its own view tag. updateBanner looks up the tag, so it
 * adds at most one view per tag and removes only a view that is present. Adding a banner may also
 * tint the status bar through tintStatusBar. The dismissal callback runs whenever a shown banner
 * is removed, and once more when the owner is destroyed.
 */
package com.ibm.health.contract

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.android.onDestroyOnce
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.contract.login.MigrationRecordState
import com.ibm.health.contract.representative.RepresentativeLoginRepository
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.util.setStatusBarColor

class BannerHandlerImpl(
    private val bannerProvider: BannerProvider?,
    private val userConfig: UserConfig,
    private val representativeLoginRepository: RepresentativeLoginRepository,
    private val luminanceThreshold: Double = DEFAULT_LUMINANCE_THRESHOLD,
) : BannerHandler {
    private val activityNavigator = ActivityNavigator()

    override fun configureActionHeaderBanner(
        container: ViewGroup,
        owner: LifecycleOwner,
        onBannerDismissed: (Context) -> Unit
    ) {
        // Adding representative login banner
        owner.autoRun {
            // Reading the flag through get makes this block depend on it, so a change runs
            // updateBanner again and re-evaluates visibility.
            val isRepresentative = get(representativeLoginRepository.isRepresentativeLogin)
            updateBanner(
                container,
                owner,
                isRepresentative,
                REPRESENTATIVE_BANNER_TAG,
                bannerProvider?.createRepresentativeBanner(),
                onBannerDismissed
            )
        }
        // Adding account migration banner
        owner.autoRun {
            val isRepresentative = get(representativeLoginRepository.isRepresentativeLogin)
            val migrationDismissed =
                get(userConfig.migrationState) == MigrationRecordState.DISMISSED
            // The migration banner shows only for a non-representative login whose migration state
            // is DISMISSED; a representative login hides it whatever the state.
            val showMigration = !isRepresentative && migrationDismissed
            updateBanner(
                container,
                owner,
                showMigration,
                MIGRATION_BANNER_TAG,
                bannerProvider?.createAccountMigrationBanner(owner, activityNavigator),
                onBannerDismissed
            )
        }
        // Fires once on the owner's destruction, so the dismissal callback also runs on teardown
        // even if no banner was ever removed.
        owner.onDestroyOnce {
            onBannerDismissed(container.context)
        }
    }

    private fun updateBanner(
        container: ViewGroup,
        owner: LifecycleOwner,
        isVisible: Boolean,
        bannerTag: String,
        banner: BannerProvider.Banner?,
        onBannerDismissed: (Context) -> Unit
    ) {
        // The tag lookup makes repeated calls harmless: a visible call with the banner already
        // present returns without adding a duplicate.
        val bannerView = container.findViewWithTag<View>(bannerTag)
        if (isVisible) {
            if (bannerView != null) return
            // With no provider or a null banner there is nothing to show, so no view is added and
            // the status bar keeps its color.
            val newBannerView = banner?.createView(container.context) ?: return
            newBannerView.tag = bannerTag
            // Index 0 places the banner above the container's existing children.
            container.addView(newBannerView, 0)
            // This suppress is required since the IDE isn't smart enough to detect
            // that statusBarColor could change between our if() check and the invocation of tintStatusBar().
            @Suppress("SMARTCAST_IMPOSSIBLE")
            banner.statusBarColor?.let {
                tintStatusBar(owner, ContextCompat.getColor(container.context, it), banner.isStatusBarLight)
            }
        } else {
            if (bannerView == null) return
            // The caller is notified with the container's context each time a shown banner is
            // taken out.
            onBannerDismissed(container.context)
            container.removeView(bannerView)
        }
    }

    override fun tintStatusBar(owner: LifecycleOwner, color: Int, isLight: Boolean?) {
        // Resolves the Activity from an Activity owner or a Fragment owner; any other owner, or a
        // Fragment with no activity, skips tinting.
        val activity = owner as? Activity ?: (owner as? Fragment)?.activity ?: return
        // When isLight is null, luminance decides: white has luminance 1.0, which is above the
        // default 0.35, so it gets a light status bar, while black at 0.0 does not.
        activity.setStatusBarColor(
            color = color,
            isLight = isLight ?: (ColorUtils.calculateLuminance(color) > luminanceThreshold)
        )
    }

    companion object {
        private const val DEFAULT_LUMINANCE_THRESHOLD = 0.35
        /**
         * The tags identify each banner view within the container, so updateBanner can find it or
         * remove it.
         */
        private const val MIGRATION_BANNER_TAG = "migration_banner_tag"
        private const val REPRESENTATIVE_BANNER_TAG = "representative_banner_tag"
    }
}
