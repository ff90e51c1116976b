/*
 * Wraps the ega_encounter_costs_detail_activity layout: a ConstraintLayout root containing a
 * LinearLayout encounter container, a detail-view header and a recycler list. bind resolves these
 * three views by ID in that order and stops at the first one missing, throwing with its resource
 * name. Otherwise it returns a holder whose public final fields give direct access to each view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

public final class EgaEncounterCostsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout egaDvEncounterContainer;

  @NonNull
  public final EgaDetailViewHeader egaDvHeader;

  @NonNull
  public final HuiRecyclerView egaEncounterDetailsList;

  private EgaEncounterCostsDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout egaDvEncounterContainer, @NonNull EgaDetailViewHeader egaDvHeader,
      @NonNull HuiRecyclerView egaEncounterDetailsList) {
    this.rootView = rootView;
    this.egaDvEncounterContainer = egaDvEncounterContainer;
    this.egaDvHeader = egaDvHeader;
    this.egaEncounterDetailsList = egaEncounterDetailsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaEncounterCostsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaEncounterCostsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached with addView only when attachToParent is true; that path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_encounter_costs_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaEncounterCostsDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that failed. For example, a missing header leaves id at ega_dv_header even though the
    // container was found.
    missingId: {
      id = R.id.ega_dv_encounter_container;
      LinearLayout egaDvEncounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDvEncounterContainer == null) {
        break missingId;
      }

      id = R.id.ega_dv_header;
      EgaDetailViewHeader egaDvHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaDvHeader == null) {
        break missingId;
      }

      id = R.id.ega_encounter_details_list;
      HuiRecyclerView egaEncounterDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDetailsList == null) {
        break missingId;
      }

      // All three views were found at this point; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new EgaEncounterCostsDetailActivityBinding((ConstraintLayout) rootView,
          egaDvEncounterContainer, egaDvHeader, egaEncounterDetailsList);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
