/*
 * Binds the sick-leave timeline item layout, whose root is a SickLeaveItemView. inflate builds the
 * tree from R.layout.ega_timeline_sick_leave and passes the root to bind. bind finds eight child
 * views by id in a fixed order and, at the first one missing, throws an error naming it. Several
 * ids (day item, dividers, title, subtitle, card view, guideline) match those in the timeline item
 * card binding; each binding searches only under its own root, so the two do not mix.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.timeline.view.SickLeaveItemView;

public final class EgaTimelineSickLeaveBinding implements ViewBinding {
  @NonNull
  private final SickLeaveItemView rootView;

  @NonNull
  public final TextView egaDayItem;

  @NonNull
  public final View egaDividerVerticalBottom;

  @NonNull
  public final View egaDividerVerticalTop;

  @NonNull
  public final TextView egaItemSubtitle1;

  @NonNull
  public final TextView egaItemTitle;

  @NonNull
  public final ImageView egaSickLeaveArrow;

  @NonNull
  public final FrameLayout egaTimelineItemCardView;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so instances are only made by bind after every view has been found.
   */
  private EgaTimelineSickLeaveBinding(@NonNull SickLeaveItemView rootView,
      @NonNull TextView egaDayItem, @NonNull View egaDividerVerticalBottom,
      @NonNull View egaDividerVerticalTop, @NonNull TextView egaItemSubtitle1,
      @NonNull TextView egaItemTitle, @NonNull ImageView egaSickLeaveArrow,
      @NonNull FrameLayout egaTimelineItemCardView, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.egaDayItem = egaDayItem;
    this.egaDividerVerticalBottom = egaDividerVerticalBottom;
    this.egaDividerVerticalTop = egaDividerVerticalTop;
    this.egaItemSubtitle1 = egaItemSubtitle1;
    this.egaItemTitle = egaItemTitle;
    this.egaSickLeaveArrow = egaSickLeaveArrow;
    this.egaTimelineItemCardView = egaTimelineItemCardView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public SickLeaveItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineSickLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineSickLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's SickLeaveItemView root and
    // not the parent.
    View root = inflater.inflate(R.layout.ega_timeline_sick_leave, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineSickLeaveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it at the first view not found;
      // with the arrow missing, the message names R.id.ega_sick_leave_arrow even when later views
      // are also missing.
      id = R.id.ega_day_item;
      TextView egaDayItem = ViewBindings.findChildViewById(rootView, id);
      if (egaDayItem == null) {
        break missingId;
      }

      id = R.id.ega_divider_vertical_bottom;
      View egaDividerVerticalBottom = ViewBindings.findChildViewById(rootView, id);
      if (egaDividerVerticalBottom == null) {
        break missingId;
      }

      id = R.id.ega_divider_vertical_top;
      View egaDividerVerticalTop = ViewBindings.findChildViewById(rootView, id);
      if (egaDividerVerticalTop == null) {
        break missingId;
      }

      id = R.id.ega_item_subtitle_1;
      TextView egaItemSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaItemSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_item_title;
      TextView egaItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaItemTitle == null) {
        break missingId;
      }

      id = R.id.ega_sick_leave_arrow;
      ImageView egaSickLeaveArrow = ViewBindings.findChildViewById(rootView, id);
      if (egaSickLeaveArrow == null) {
        break missingId;
      }

      id = R.id.ega_timeline_item_card_view;
      FrameLayout egaTimelineItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineItemCardView == null) {
        break missingId;
      }

      // Unlike the card binding, this layout has no container field, so the guideline is the last
      // lookup.
      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a SickLeaveItemView.
      return new EgaTimelineSickLeaveBinding((SickLeaveItemView) rootView, egaDayItem,
          egaDividerVerticalBottom, egaDividerVerticalTop, egaItemSubtitle1, egaItemTitle,
          egaSickLeaveArrow, egaTimelineItemCardView, verticalGuideline);
    }
    // Only the break leads here; the numeric id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
