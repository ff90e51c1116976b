/*
 * Binds the swipeable practitioner row: a SwipeLayout root holding a hide ImageView and an
 * included practitioner row. EgaPractitionerRowBinding.bind binds the included row, so this
 * binding exposes a nested binding rather than a raw view. swipeViewCheckup and getRoot return the
 * same SwipeLayout.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.swipelayout.SwipeLayout;

public final class EgaPractitionerSwipeableRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView egaPractitionerHide;

  @NonNull
  public final EgaPractitionerRowBinding egaPractitionerRowContent;

  @NonNull
  public final SwipeLayout swipeViewCheckup;

  private EgaPractitionerSwipeableRowBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView egaPractitionerHide,
      @NonNull EgaPractitionerRowBinding egaPractitionerRowContent,
      @NonNull SwipeLayout swipeViewCheckup) {
    this.rootView = rootView;
    this.egaPractitionerHide = egaPractitionerHide;
    this.egaPractitionerRowContent = egaPractitionerRowContent;
    this.swipeViewCheckup = swipeViewCheckup;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerSwipeableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerSwipeableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ega_practitioner_swipeable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerSwipeableRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ega_practitioner_hide;
      ImageView egaPractitionerHide = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerHide == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_row_content;
      View egaPractitionerRowContent = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerRowContent == null) {
        break missingId;
      }
      // The found view becomes the nested binding's root, so it must be a ConstraintLayout holding
      // all three row children. A missing child throws from the nested bind with that child's id,
      // not through the break here.
      EgaPractitionerRowBinding binding_egaPractitionerRowContent = EgaPractitionerRowBinding.bind(egaPractitionerRowContent);

      // The root is reused for this field because findChildViewById searches only the root's
      // children and never matches the root itself.
      SwipeLayout swipeViewCheckup = (SwipeLayout) rootView;

      return new EgaPractitionerSwipeableRowBinding((SwipeLayout) rootView, egaPractitionerHide,
          binding_egaPractitionerRowContent, swipeViewCheckup);
    }
    // Reached only from the two breaks above, so id is either ega_practitioner_hide or
    // ega_practitioner_row_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
