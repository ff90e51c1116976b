/*
 * Ties the encounter costs detail layout to typed references: a ConstraintLayout root holding a
 * HuiRecyclerView list and a HuiActionHeaderViewFrame. Both inflate overloads end in bind, which
 * looks up each child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. Callers then reach the views through the public final fields and getRoot.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaHuiEncounterCostsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiRecyclerView egaEncounterDetailsList;

  @NonNull
  public final HuiActionHeaderViewFrame frameView;

  private EgaHuiEncounterCostsDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiRecyclerView egaEncounterDetailsList,
      @NonNull HuiActionHeaderViewFrame frameView) {
    this.rootView = rootView;
    this.egaEncounterDetailsList = egaEncounterDetailsList;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiEncounterCostsDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiEncounterCostsDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root itself rather than the
    // parent, and the parent only supplies layout params. Attaching happens by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ega_hui_encounter_costs_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiEncounterCostsDetailActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with the ID it was
    // checking.
    missingId: {
      id = R.id.ega_encounter_details_list;
      HuiRecyclerView egaEncounterDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDetailsList == null) {
        break missingId;
      }

      id = R.id.frameView;
      HuiActionHeaderViewFrame frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      return new EgaHuiEncounterCostsDetailActivityBinding((ConstraintLayout) rootView,
          egaEncounterDetailsList, frameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
