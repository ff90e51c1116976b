package com.ibm.health.ui.banner

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import com.ibm.health.ui.util.getAttrColor

/**
 * General BannerHandler class. Configures the ActionHeader banner.
 */
interface BannerHandler {
    /**
     * Initializes the action header banner
     */
    fun configureActionHeaderBanner(
        container: ViewGroup,
        owner: LifecycleOwner,
        onBannerDismissed: (Context) -> Unit = { context ->
            // restore the theme's status bar color after the banner was dismissed
            val statusBarColor = context.getAttrColor(
                android.R.attr.statusBarColor
            )
            tintStatusBar(owner, statusBarColor)
        }
    )

    /**
     * Tints the status bar and sets the icon tint (dark or white)
     *
     * @param owner The lifecycle owner of the status bar
     * @param color The status bar background color
     * @param isLight Allows to override the icon color
     */
    fun tintStatusBar(
        owner: LifecycleOwner,
        color: Int,
        isLight: Boolean? = null
    ) {
    }
}
