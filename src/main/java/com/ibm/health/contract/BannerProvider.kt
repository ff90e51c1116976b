package com.ibm.health.contract

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ibm.health.common.navigation.android.ActivityNavigator

/**
 * Provides tenant specific banners.
 *
 */
interface BannerProvider {
    /**
     * Adds banner if the user has not migrated his account.
     */
    fun createAccountMigrationBanner(
        owner: LifecycleOwner,
        activityNavigator: ActivityNavigator
    ): Banner?

    /**
     * Creates a representative banner if the user is logged in as a representative and
     * displays all required information about the person that is represented.
     */
    fun createRepresentativeBanner(): Banner?

    interface Banner {
        // Called only when the banner is about to be added, with the container's context.
        fun createView(context: Context): View
        // A color resource resolved with ContextCompat.getColor; null leaves the status bar
        // untinted.
        val statusBarColor: Int?
        val isStatusBarLight: Boolean?
    }
}
