/*
 * Binds the encounter diagnoses detail layout, whose root is itself a HuiActionHeaderViewFrame
 * wrapping a HuiRecyclerView list. inflate builds the view tree and hands it to bind. bind reuses
 * the root as the header reference and looks up only the list by ID before building the holder.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaHuiEncounterDiagnosesDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Refers to the same object as rootView, so this field and getRoot give the same view.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDvHeader;

  @NonNull
  public final HuiRecyclerView egaEncounterDetailsList;

  private EgaHuiEncounterDiagnosesDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDvHeader,
      @NonNull HuiRecyclerView egaEncounterDetailsList) {
    this.rootView = rootView;
    this.egaDvHeader = egaDvHeader;
    this.egaEncounterDetailsList = egaEncounterDetailsList;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiEncounterDiagnosesDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiEncounterDiagnosesDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_hui_encounter_diagnoses_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiEncounterDiagnosesDetailActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The header is the root view itself, so it is cast rather than looked up by ID and can
      // never be reported as missing. A root of any other type fails here with ClassCastException,
      // before the list is checked.
      HuiActionHeaderViewFrame egaDvHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_encounter_details_list;
      HuiRecyclerView egaEncounterDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDetailsList == null) {
        break missingId;
      }

      // Reached only when the list was found; the root is cast a second time for the rootView
      // field.
      return new EgaHuiEncounterDiagnosesDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaDvHeader, egaEncounterDetailsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
