/*
 * Configuration for one section promotion: a tab and version plus up to three icon-label pairs.
 */
package com.ibm.health.contract.features

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ibm.health.contract.tabs.FeatureTab

/**
 * Only the first icon and label are required; the second and third pairs default to null.
 */
class SectionPromotionSource(
    val featureTab: FeatureTab,
    val version: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes2: Int? = null,
    @StringRes val labelRes2: Int? = null,
    @DrawableRes val iconRes3: Int? = null,
    @StringRes val labelRes3: Int? = null
)
