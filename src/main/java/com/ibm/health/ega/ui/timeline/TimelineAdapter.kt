/*
 * Maps each TimelinePresentation subtype to a layout resource id, which serves as the RecyclerView
 * view type, and maps that id back to the matching view holder when rows are created. Binding
 * hands each holder its item, a flag marking the first entry of today and any partial-update
 * payloads. It then attaches the constructor callbacks according to the listener trait interfaces
 * the holder implements. The public items list is read by item count, view type and binding alike,
 * so after replacing it RecyclerView has to be notified for rows to match.
 */
package com.ibm.health.ega.ui.timeline

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.contract.features.FeaturePromotionItem
import com.ibm.health.contract.features.showFeaturePromotion
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.viewholder.BaseTimelineViewHolder
import com.ibm.health.ega.ui.timeline.viewholder.HuiHeaderItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.SickleaveItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.StageViewItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.SuggestionItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelineEmptyHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelineErrorHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelinePaginationStatusItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelinePositionInTimeItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelineStartTeaserHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelineSwipeableItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.TimelineYearItemHolder
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasActionButtonClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnAcceptSuggestionOpenedListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnDeclineSuggestionOpenedListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemCalendarClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemDeleteClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasOnItemEditClickListener
import com.ibm.health.ega.ui.timeline.viewholder.traits.HasRefreshAction
import com.ibm.health.ega.ui.timeline.viewholder.traits.TimelineKtrTeaserItemHolder

class TimelineAdapter(
  items: List<TimelinePresentation>,
  private val onItemClickListener: (TimelinePresentation) -> Unit,
  private val onClickDeleteListener: (TimelinePresentation) -> Unit,
  private val onClickEditListener: (TimelinePresentation) -> Unit,
  private val onClickCalendarListener: (TimelinePresentation) -> Unit,
  private val onClickAcceptListener: (TimelinePresentation) -> Unit,
  private val onClickDeclineListener: (TimelinePresentation) -> Unit,
  private val documentActionButtonAction: () -> Unit,
  private val appointmentActionButtonAction: (progress: Float) -> Unit,
  private val refreshAction: () -> Unit,
  private val filter: TimelineFilter
) : RecyclerView.Adapter<BaseTimelineViewHolder<*>>() {

  /**
   * Reassigning this list only swaps the reference; nothing here notifies RecyclerView, so
   * positions stay stale until a notify call follows.
   */
  var items: List<TimelinePresentation> = items

  /**
   * Null until setFeaturePromotion is called, and passed unchanged to header rows at bind time.
   */
  private var featurePromotionItem: FeaturePromotionItem? = null

  /**
   * The view type is whatever layout id viewType() returned, so every id produced there needs a
   * branch here; an id with no branch throws IllegalArgumentException.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseTimelineViewHolder<*> =
    when (viewType) {
      R.layout.ega_timeline_item -> TimelineSwipeableItemHolder(
        parent
      )
      R.layout.ega_timeline_sick_leave -> SickleaveItemHolder(
        parent
      )
      R.layout.ega_suggestion_appointment ->
        SuggestionItemHolder(
          parent
        )
      R.layout.ega_hui_header_list_item -> HuiHeaderItemHolder(
        parent
      )
      R.layout.ega_anamnesis_stageview ->
        StageViewItemHolder(
          parent
        )
      R.layout.ega_timeline_item_year -> TimelineYearItemHolder(
        parent
      )
      R.layout.ega_timeline_item_position_in_time -> TimelinePositionInTimeItemHolder(
        parent
      )
      R.layout.ega_timeline_empty_view ->
        TimelineEmptyHolder(
          parent
        )
      R.layout.ega_timeline_start_teaser -> TimelineStartTeaserHolder(
        parent
      )
      // The error layout comes from the separate com.ibm.health.ui R class, the same one
      // viewType() returns, so both sides compare equal.
      com.ibm.health.ui.R.layout.ega_timeline_error ->
        TimelineErrorHolder(
          parent
        )
      R.layout.ega_timeline_pagination_loading -> TimelinePaginationStatusItemHolder(
        parent
      )
      R.layout.ega_timeline_item_ktr_teaser -> TimelineKtrTeaserItemHolder(
        parent
      )
      else ->  throw IllegalArgumentException("Unknown viewType: $viewType")
    }

  override fun getItemCount(): Int = items.size

  /**
   * An empty payload list routes to the payload-aware overload, which holders treat as a full
   * bind.
   */
  override fun onBindViewHolder(holder: BaseTimelineViewHolder<*>, position: Int) {
    onBindViewHolder(holder, position, emptyList())
  }

  /**
   * Invoked by RecyclerView when [BaseTimelineViewHolder] needs to be bound
   *
   * @param payloads pass [TimelinePayloadType] as payload to invoke partial onBindViewHolder
   */
  override fun onBindViewHolder(holder: BaseTimelineViewHolder<*>, position: Int, payloads: List<Any>) {
    // Payloads are passed through untouched, for example TimelinePayloadType.CloseSwipeMenu, so
    // the holder decides between a full and a partial rebind; the first-of-today flag is
    // recomputed from neighbouring items on every bind.
    holder.bind(
      item = items[position],
      isFirstInCurrentDay = isFirstItemInCurrentDay(position),
      payloads = payloads
    )

    // The item click callback is only assigned when the presentation reports itself clickable;
    // non-clickable items get no assignment here.
    if (items[position].isClickable) {
      holder.onItemClickListener = onItemClickListener
    }

    // Each trait check below is independent, so a holder implementing several trait interfaces
    // receives every matching callback.
    if (holder is HasOnItemDeleteClickListener) {
      holder.onDeleteClickListener = onClickDeleteListener
    }

    if (holder is HasOnItemEditClickListener) {
      holder.onEditClickListener = onClickEditListener
    }

    if (holder is HasOnItemCalendarClickListener) {
      holder.onCalendarClickListener = onClickCalendarListener
    }

    if (holder is HasOnAcceptSuggestionOpenedListener) {
      holder.onClickAcceptListener = onClickAcceptListener
    }

    if (holder is HasOnDeclineSuggestionOpenedListener) {
      holder.onClickDeclineListener = onClickDeclineListener
    }

    if (holder is HasRefreshAction) {
      holder.refreshAction = refreshAction
    }

    // Holders with an action button get both callbacks: the plain document action and the
    // appointment action that takes a progress value.
    if (holder is HasActionButtonClickListener) {
      holder.clickAction = documentActionButtonAction
      holder.clickActionWithProgress = appointmentActionButtonAction
    }

    // The promotion is reapplied on every bind of a header row, so a later setFeaturePromotion
    // call shows up once that row is rebound.
    if (holder is HuiHeaderItemHolder) {
      holder.itemView.showFeaturePromotion(featurePromotionItem)
    }
  }

  override fun getItemViewType(position: Int): Int = viewType(items[position])

  /**
   * Only stores the item; it reaches the screen when a header row is next bound.
   */
  fun setFeaturePromotion(item: FeaturePromotionItem?) {
    featurePromotionItem = item
  }

  /**
   * Branches are checked in order and any subtype not listed falls to the generic swipeable item
   * layout, which onCreateViewHolder turns into TimelineSwipeableItemHolder.
   */
  @LayoutRes
  private fun viewType(presentation: TimelinePresentation): Int =
    when (presentation) {
      is TimelinePresentation.EmptyPresentation ->
        R.layout.ega_timeline_empty_view
      is TimelinePresentation.StartTeaserPresentation ->
        R.layout.ega_timeline_start_teaser
      is TimelinePresentation.ErrorPresentation ->
        com.ibm.health.ui.R.layout.ega_timeline_error
      is TimelinePresentation.HuiHeaderPresentation ->
        R.layout.ega_hui_header_list_item
      is TimelinePresentation.StageViewPresentation ->
        R.layout.ega_anamnesis_stageview
      is TimelinePresentation.MonthYearHeader ->
        R.layout.ega_timeline_item_year
      is TimelinePresentation.PositionInTimeHeader ->
        R.layout.ega_timeline_item_position_in_time
      is TimelinePresentation.ConditionPresentation ->
        R.layout.ega_timeline_sick_leave
      is TimelinePresentation.AppointmentSuggestion -> R.layout.ega_suggestion_appointment
      is TimelinePresentation.PaginationStatusPresentation ->
        R.layout.ega_timeline_pagination_loading
      is TimelinePresentation.KtrPermissionTeaser ->
        R.layout.ega_timeline_item_ktr_teaser
      else -> R.layout.ega_timeline_item
    }

  /**
   * True only for an item positioned in the present whose predecessor is not. Example: for
   * positions in time [PAST, PRESENT, PRESENT], index 1 yields true and index 2 yields false
   * because index 1 is already PRESENT.
   */
  private fun isFirstItemInCurrentDay(pos: Int): Boolean {
    //Check if the current item is today
    val currentItemPosInDay =
      items[pos].getPositionInTime() == TimelinePresentation.TimeLinePositionInTime.PRESENT
    //Check that the previous item is not today
    val isFirstItemOfCurrentDay =
      items.getOrNull(pos - 1)?.getPositionInTime() != TimelinePresentation.TimeLinePositionInTime.PRESENT
    // At index 0, getOrNull(-1) returns null, which is never PRESENT, so a present-day first row
    // counts as the start of today.
    val result =
      (pos == 0 && currentItemPosInDay)//above is the first item of current day
            || (pos > 0 && isFirstItemOfCurrentDay && currentItemPosInDay)
    return result
  }
}
