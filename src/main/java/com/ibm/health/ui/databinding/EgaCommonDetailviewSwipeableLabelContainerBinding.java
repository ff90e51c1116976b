/*
 * Holds typed references to the views of the swipeable label-container layout so callers reach
 * them without repeated lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a view that already holds this
 * layout. bind checks each required child in a fixed order and throws on the first absent one, so
 * any returned binding has every field set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiLabelContainer;
import com.ibm.health.ui.R;
import com.ibm.health.ui.swipelayout.SwipeLayout;

public final class EgaCommonDetailviewSwipeableLabelContainerBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final SwipeLayout egaPractitionerHiddenSwipe;

  @NonNull
  public final HuiLabelContainer egaPractitionerItem;

  @NonNull
  public final ImageView egaPractitionerUnhide;

  private EgaCommonDetailviewSwipeableLabelContainerBinding(@NonNull SwipeLayout rootView,
      @NonNull SwipeLayout egaPractitionerHiddenSwipe,
      @NonNull HuiLabelContainer egaPractitionerItem, @NonNull ImageView egaPractitionerUnhide) {
    this.rootView = rootView;
    this.egaPractitionerHiddenSwipe = egaPractitionerHiddenSwipe;
    this.egaPractitionerItem = egaPractitionerItem;
    this.egaPractitionerUnhide = egaPractitionerUnhide;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewSwipeableLabelContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonDetailviewSwipeableLabelContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the two steps separate: parent, if given, still supplies
    // layout parameters, and the attach happens below. A true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.ega_common_detailview_swipeable_label_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonDetailviewSwipeableLabelContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break out of this block it holds the ID of the
    // view that was not found.
    missingId: {
      // The root is cast, not searched, so bind throws a ClassCastException when the view passed
      // in is not a SwipeLayout.
      SwipeLayout egaPractitionerHiddenSwipe = (SwipeLayout) rootView;

      id = R.id.ega_practitioner_item;
      HuiLabelContainer egaPractitionerItem = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerItem == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_unhide;
      ImageView egaPractitionerUnhide = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerUnhide == null) {
        break missingId;
      }

      return new EgaCommonDetailviewSwipeableLabelContainerBinding((SwipeLayout) rootView,
          egaPractitionerHiddenSwipe, egaPractitionerItem, egaPractitionerUnhide);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
