/*
 * Gives typed access to the views of the timeline item card layout, so callers read fields instead
 * of searching by id. Both inflate methods build the tree from R.layout.ega_timeline_item_card and
 * pass its root to bind. bind looks up each required child in a fixed order and stops at the first
 * one missing, throwing an error that names it. The root must be a ConstraintLayout, and it serves
 * as both getRoot() and timelineItemCardContainer. Every field is final and set once in the
 * private constructor, so instances come only from inflate or bind.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaTimelineItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView egaDayItem;

  @NonNull
  public final View egaDividerVerticalBottom;

  @NonNull
  public final View egaDividerVerticalTop;

  @NonNull
  public final TextView egaDocumentTypeOrAppointmentHour;

  @NonNull
  public final TextView egaItemActiveTag;

  @NonNull
  public final TextView egaItemIsNew;

  @NonNull
  public final TextView egaItemSubtitle1;

  @NonNull
  public final TextView egaItemSubtitle2;

  @NonNull
  public final TextView egaItemTitle;

  @NonNull
  public final AppCompatImageView egaItemTypeIcon;

  @NonNull
  public final FrameLayout egaTimelineItemCardView;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout timelineItemCardContainer;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private so that every instance comes through bind, which has already checked each view
   * argument against null.
   */
  private EgaTimelineItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView egaDayItem, @NonNull View egaDividerVerticalBottom,
      @NonNull View egaDividerVerticalTop, @NonNull TextView egaDocumentTypeOrAppointmentHour,
      @NonNull TextView egaItemActiveTag, @NonNull TextView egaItemIsNew,
      @NonNull TextView egaItemSubtitle1, @NonNull TextView egaItemSubtitle2,
      @NonNull TextView egaItemTitle, @NonNull AppCompatImageView egaItemTypeIcon,
      @NonNull FrameLayout egaTimelineItemCardView,
      @NonNull ConstraintLayout timelineItemCardContainer, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.egaDayItem = egaDayItem;
    this.egaDividerVerticalBottom = egaDividerVerticalBottom;
    this.egaDividerVerticalTop = egaDividerVerticalTop;
    this.egaDocumentTypeOrAppointmentHour = egaDocumentTypeOrAppointmentHour;
    this.egaItemActiveTag = egaItemActiveTag;
    this.egaItemIsNew = egaItemIsNew;
    this.egaItemSubtitle1 = egaItemSubtitle1;
    this.egaItemSubtitle2 = egaItemSubtitle2;
    this.egaItemTitle = egaItemTitle;
    this.egaItemTypeIcon = egaItemTypeIcon;
    this.egaTimelineItemCardView = egaTimelineItemCardView;
    this.timelineItemCardContainer = timelineItemCardContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so LayoutInflater returns the layout's own root rather than
    // the parent, which is what bind needs; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.ega_timeline_item_card, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineItemCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed; with
      // the title missing, for example, id is R.id.ega_item_title when control reaches the throw.
      // Lookups run in this order, so only the first missing view is reported.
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

      id = R.id.ega_document_type_or_appointment_hour;
      TextView egaDocumentTypeOrAppointmentHour = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentTypeOrAppointmentHour == null) {
        break missingId;
      }

      id = R.id.ega_item_active_tag;
      TextView egaItemActiveTag = ViewBindings.findChildViewById(rootView, id);
      if (egaItemActiveTag == null) {
        break missingId;
      }

      id = R.id.ega_item_is_new;
      TextView egaItemIsNew = ViewBindings.findChildViewById(rootView, id);
      if (egaItemIsNew == null) {
        break missingId;
      }

      id = R.id.ega_item_subtitle_1;
      TextView egaItemSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaItemSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_item_subtitle_2;
      TextView egaItemSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaItemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_item_title;
      TextView egaItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaItemTitle == null) {
        break missingId;
      }

      id = R.id.ega_item_type_icon;
      AppCompatImageView egaItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaItemTypeIcon == null) {
        break missingId;
      }

      id = R.id.ega_timeline_item_card_view;
      FrameLayout egaTimelineItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineItemCardView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException instead of the
      // missing-view error.
      ConstraintLayout timelineItemCardContainer = (ConstraintLayout) rootView;

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new EgaTimelineItemCardBinding((ConstraintLayout) rootView, egaDayItem,
          egaDividerVerticalBottom, egaDividerVerticalTop, egaDocumentTypeOrAppointmentHour,
          egaItemActiveTag, egaItemIsNew, egaItemSubtitle1, egaItemSubtitle2, egaItemTitle,
          egaItemTypeIcon, egaTimelineItemCardView, timelineItemCardContainer, verticalGuideline);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
