/*
 * One icon and label pair shown in a section promotion, held as Android resource IDs.
 */
package com.ibm.health.contract.features

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize, so entries can be placed in a Bundle.
 */
@Parcelize
data class SectionPromotionItemEntry(
    @DrawableRes val iconRes: Int,
    @StringRes val labelRes: Int
) : Parcelable
