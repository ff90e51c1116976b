/*
 * Shows a Compose promo card inside the item's view binding as a timeline row. The card is
 * composed once, in the constructor. Its CTA and dismiss lambdas read two Compose state holders
 * only when tapped. updateView just swaps the handlers stored in those holders, so a recycled
 * holder rebound to another teaser item reuses the same card without rebuilding it.
 */
package com.ibm.health.ega.ui.timeline.viewholder.traits

import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaTimelineItemKtrTeaserBinding
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.BaseTimelineViewHolder
import com.ibm.health.ui.compose.component.card.HuiPromoCard
import com.ibm.health.ui.compose.setHuiContent
import com.ibm.health.ui.compose.theme.HuiTheme

internal class TimelineKtrTeaserItemHolder(parent: ViewGroup) :
    BaseTimelineViewHolder<EgaTimelineItemKtrTeaserBinding>(parent, EgaTimelineItemKtrTeaserBinding::inflate) {

    /**
     * Starts as a no-op, so a dismiss tap before the first bind does nothing; each bound item
     * replaces it.
     */
    private val dismissState = mutableStateOf<(View) -> Unit>({ })
    private val ctaState = mutableStateOf<(View) -> Unit>({ })

    init {
        binding.egaComposeview.setHuiContent {
            // remember, keyed on the state and this holder, keeps one lambda instance across
            // recompositions; each tap looks up the current handler and passes it itemView.
            HuiPromoCard(
                modifier = Modifier.padding(
                    horizontal = HuiTheme.dimens.defaultContentPadding,
                    vertical = HuiTheme.dimens.double
                ),
                title = stringResource(R.string.ega_timeline_ktr_teaser_item_title),
                subtitle = stringResource(R.string.ega_timeline_ktr_teaser_item_subtitle),
                testTag = "KtrTeaser",
                ctaLabel = stringResource(R.string.ega_timeline_ktr_teaser_item_cta_label),
                onCta = remember(ctaState, this@TimelineKtrTeaserItemHolder) {
                    { ctaState.value(itemView) }
                },
                onDismiss = remember(dismissState, this@TimelineKtrTeaserItemHolder) {
                    { dismissState.value(itemView) }
                }
            )
        }
    }

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        // Any other presentation type leaves the previous handlers in place.
        if (item is TimelinePresentation.KtrPermissionTeaser) {
            ctaState.value = item.onAction
            dismissState.value = item.onDismiss
        }
    }
}
