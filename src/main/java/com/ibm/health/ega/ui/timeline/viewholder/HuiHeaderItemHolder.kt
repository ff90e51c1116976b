/*
 * Fills the timeline header from a HuiHeaderPresentation, where the selected filter picks the
 * header title, the description and how the action card below is set up. updateView casts the
 * item, pads and fills the header, then sets up the card. After layout it pulls the card up by
 * half its own height and reserves that much space at the bottom of the header. Taps on the card
 * go to clickAction for documents, or to clickActionWithProgress with the stage progress for
 * appointments; the owner of the holder assigns both.
 */
package com.ibm.health.ega.ui.timeline.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaHuiHeaderListItemBinding
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasActionButtonClickListener
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.toDayMonthYearDate

/**
 * View holder for the header at the top of the timeline, with an action card that depends on the selected filter.
 */
class HuiHeaderItemHolder(val parent: ViewGroup) :
    BaseTimelineViewHolder<EgaHuiHeaderListItemBinding>(parent, EgaHuiHeaderListItemBinding::inflate),
    HasActionButtonClickListener {

    /**
     * Holds the last bound item; it becomes null when the item is another presentation type, and
     * then no title, description or card content is set.
     */
    private var presentation: TimelinePresentation.HuiHeaderPresentation? = null
    /**
     * A null callback makes a tap on the document card do nothing.
     */
    override var clickAction: (() -> Unit)? = null
    override var clickActionWithProgress: ((Float) -> Unit)? = null
    /**
     * Read from itemView on each access, so it follows whatever view the holder is bound to.
     */
    private val context get() = itemView.context

    override fun updateView(item: TimelinePresentation, isFirstInCurrentDay: Boolean, payloads: List<Any>) {
        with(binding.egaHuiActionHeaderViewFrameHeader) {
            setHeaderScreenreaderFocusable()
            // as? yields null for other item types, so the let block below is skipped instead of
            // throwing.
            presentation = item as? TimelinePresentation.HuiHeaderPresentation
            presentation?.let { presentation ->
                context.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three).toInt().also { padding ->
                    setPadding(padding, padding, padding, padding)
                }
                setTitle(getHeaderTitleText(presentation.filter))
                setDescription(getHeaderDescription(presentation.filter).toString())
                setActionCard(presentation)
            }
            // Runs on every bind, even when the item was not a header presentation.
            setInfoButtonAction(null)
            binding.egaTimelineActionCard.apply {
                // Posted so it runs after layout; before layout the card's height can still be
                // zero. Example: a 200 px card gives an offset of 100, so the header gets 100 px
                // of bottom space and the card's top margin becomes -100.
                this.post {
                    val viewOffsetHeight = height / 2
                    binding.egaHuiActionHeaderViewFrameHeader.setBottomSpaceHeight(viewOffsetHeight)
                    setBottomViewOffset(this, viewOffsetHeight)
                }
            }
        }
    }

    private fun setActionCard(presentation: TimelinePresentation.HuiHeaderPresentation) {
        // Only APPOINTMENT and DOCUMENT touch the card, so under any other filter a reused view
        // keeps the card state from its previous bind.
        when (presentation.filter) {
            TimelineFilter.APPOINTMENT -> {
                binding.egaTimelineActionCard.apply {
                    // The card shows only when the BasicData feature is activated.
                    visibility = if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.BasicData)) View.VISIBLE else View.GONE
                    setIcon(ContextCompat.getDrawable(context, R.drawable.ega_ic_doc_appointment))
                    setTitle(context.getString(R.string.ega_anamnese_action_card_title))
                    // With no stage presentation, the subtitle and click action are not set, and
                    // earlier values stay.
                    presentation.stageViewPresentation?.let { stageViewPresentation ->
                        setSubtitle(getAppointmentActionCardSubtitle(stageViewPresentation))
                        // Passes the progress captured at bind time, not a value read at tap time.
                        setClickAction { this@HuiHeaderItemHolder.clickActionWithProgress?.invoke(stageViewPresentation.progress) }
                    }
                }
            }
            TimelineFilter.DOCUMENT -> {
                binding.egaTimelineActionCard.apply {
                    visibility = View.VISIBLE
                    setIcon(AppCompatResources.getDrawable(context, R.drawable.ega_ic_private_doc))
                    // orHealthConnectResource picks one of the two string ids.
                    setTitle(context.getString(orHealthConnectResource(
                            R.string.ega_document_action_card_title,
                            R.string.ega_document_action_card_title_2021
                    )))
                    setSubtitle(context.getString(orHealthConnectResource(
                            R.string.ega_document_action_catd_message,
                            R.string.ega_document_action_card_message_message
                    )))
                    setClickAction { this@HuiHeaderItemHolder.clickAction?.invoke() }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Status 1 is used when the formatted date is null or empty, which includes a null
     * lastModified. Otherwise status 2 is followed by a space and the day-month-year date.
     */
    private fun getAppointmentActionCardSubtitle(stageViewPresentation: TimelinePresentation.StageViewPresentation) =
        if (stageViewPresentation.lastModified?.date?.formatted().isNullOrEmpty()) {
            context.getString(R.string.ega_anamnese_action_card_status_1)
        } else {
            context.getString(R.string.ega_anamnese_action_card_status_2) +
                    " ${stageViewPresentation.lastModified?.toDayMonthYearDate()}"
        }

    /**
     * Filters other than these three give an empty title.
     */
    private fun getHeaderTitleText(filter: TimelineFilter): String {
        return when (filter) {
            TimelineFilter.APPOINTMENT -> context.getString(R.string.ega_tab_appointment_title)
            TimelineFilter.DOCUMENT -> context.getString(
                    orHealthConnectResource(
                        R.string.ega_tab_document_title,
                        R.string.ega_tab_document_title_2021
                    )
            )
            TimelineFilter.ALL -> context.getString(R.string.ega_tab_timeline_title)
            else -> ""
        }
    }

    /**
     * Only APPOINTMENT and ALL have a description; for ALL the string is parsed into spanned text.
     */
    private fun getHeaderDescription(filter: TimelineFilter): CharSequence = run {
        when (filter) {
            TimelineFilter.APPOINTMENT -> context.getString(
                    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.BasicData))
                        R.string.ega_anamnese_header_description
                    else R.string.ega_appointment_header_description
            )
            TimelineFilter.ALL -> context.getString(
                    orHealthConnectResource(
                        R.string.ega_stage_title,
                        R.string.ega_stage_title_2021
                    )
            ).getSpanned()
            else -> ""
        }
    }

    /**
     * The cast requires the view's parent to be a LinearLayout, otherwise it throws
     * ClassCastException. Only the top margin changes.
     */
    private fun setBottomViewOffset(view: View, viewOffsetHeight: Int) {
        (view.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(
                leftMargin,
                -viewOffsetHeight, // value as negative to set the bottom of the view half way over the top card
                rightMargin,
                bottomMargin
            )
            // Assigning the params back requests a new layout, so the changed margin takes effect.
            view.layoutParams = this
        }
    }
}
