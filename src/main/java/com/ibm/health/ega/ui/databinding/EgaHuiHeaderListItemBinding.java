/*
 * Binds a list item layout whose LinearLayout root serves both as the item container and as the
 * content area under an action header. bind reuses the root for the content field and then
 * requires a HuiActionHeaderView and a HuiActionCard among its descendants. If either is absent,
 * the resource name of the first one not found goes into a NullPointerException.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderView;

public final class EgaHuiHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so views added to this field go directly into the item root.
   */
  @NonNull
  public final LinearLayout egaHuiActionHeaderViewFrameContent;

  @NonNull
  public final HuiActionHeaderView egaHuiActionHeaderViewFrameHeader;

  @NonNull
  public final HuiActionCard egaTimelineActionCard;

  private EgaHuiHeaderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaHuiActionHeaderViewFrameContent,
      @NonNull HuiActionHeaderView egaHuiActionHeaderViewFrameHeader,
      @NonNull HuiActionCard egaTimelineActionCard) {
    this.rootView = rootView;
    this.egaHuiActionHeaderViewFrameContent = egaHuiActionHeaderViewFrameContent;
    this.egaHuiActionHeaderViewFrameHeader = egaHuiActionHeaderViewFrameHeader;
    this.egaTimelineActionCard = egaTimelineActionCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout params
    // without adding it. Passing true adds it below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.ega_hui_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiHeaderListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      LinearLayout egaHuiActionHeaderViewFrameContent = (LinearLayout) rootView;

      // The header is checked before the card, so when both are absent the message names the
      // header ID.
      id = R.id.ega_hui_action_header_view_frame_header;
      HuiActionHeaderView egaHuiActionHeaderViewFrameHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiActionHeaderViewFrameHeader == null) {
        break missingId;
      }

      id = R.id.ega_timeline_action_card;
      HuiActionCard egaTimelineActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineActionCard == null) {
        break missingId;
      }

      return new EgaHuiHeaderListItemBinding((LinearLayout) rootView,
          egaHuiActionHeaderViewFrameContent, egaHuiActionHeaderViewFrameHeader,
          egaTimelineActionCard);
    }
    // getResourceName turns the integer ID back into its package:type/entry name. For example,
    // when only the card is absent, id holds R.id.ega_timeline_action_card and the message ends in
    // id/ega_timeline_action_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
