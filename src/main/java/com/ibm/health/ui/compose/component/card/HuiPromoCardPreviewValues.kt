/*
 * Holds one promo card preview's inputs; cta and onDismiss must always be passed, even as null.
 */
package com.ibm.health.ui.compose.component.card

import androidx.compose.runtime.Composable

internal data class HuiPromoCardPreviewValues(
    val title: String,
    val subtitle: String,
    val icon: @Composable (() -> Unit)? = null,
    val ctaLabel: String? = null,
    val cta: (() -> Unit)?,
    val onDismiss: (() -> Unit)?
)
