/*
 * Wraps the ega_encounter_detail_activity layout, whose root is a HuiActionHeaderViewFrame holding
 * a content LinearLayout, four text rows, two navigation rows each with its own divider, and a
 * medical-case view. bind looks up these ten children by ID in a fixed order and exits at the
 * first missing one with a NullPointerException naming it; otherwise it builds the holder. Of the
 * eleven public view fields, egaDetailViewFrame is not looked up at all: it is the root view
 * itself, so it and getRoot return the same object.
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
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiMedicalCase;
import com.ibm.health.ui.detailview.row.EgaDetailViewNavigationRow;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;
import com.ibm.health.ui.separator.EgaDivider;

public final class EgaEncounterDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final LinearLayout egaContentLayout;

  /**
   * Holds the same instance as rootView. bind fills it by casting the root rather than by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterAmbulantAdmissionDate;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterAmbulantFreeOrderPositions;

  @NonNull
  public final EgaDetailViewNavigationRow egaEncounterAmbulantNavigationCosts;

  @NonNull
  public final EgaDivider egaEncounterAmbulantNavigationCostsDivider;

  @NonNull
  public final EgaDetailViewNavigationRow egaEncounterAmbulantNavigationDiagnoses;

  @NonNull
  public final EgaDivider egaEncounterAmbulantNavigationDiagnosesDivider;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterAmbulantPractitioner;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterAmbulantTypeOfService;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  private EgaEncounterDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull LinearLayout egaContentLayout,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull EgaDetailViewTextRow egaEncounterAmbulantAdmissionDate,
      @NonNull EgaDetailViewTextRow egaEncounterAmbulantFreeOrderPositions,
      @NonNull EgaDetailViewNavigationRow egaEncounterAmbulantNavigationCosts,
      @NonNull EgaDivider egaEncounterAmbulantNavigationCostsDivider,
      @NonNull EgaDetailViewNavigationRow egaEncounterAmbulantNavigationDiagnoses,
      @NonNull EgaDivider egaEncounterAmbulantNavigationDiagnosesDivider,
      @NonNull EgaDetailViewTextRow egaEncounterAmbulantPractitioner,
      @NonNull EgaDetailViewTextRow egaEncounterAmbulantTypeOfService,
      @NonNull HuiMedicalCase egaMedicalCaseContainer) {
    this.rootView = rootView;
    this.egaContentLayout = egaContentLayout;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaEncounterAmbulantAdmissionDate = egaEncounterAmbulantAdmissionDate;
    this.egaEncounterAmbulantFreeOrderPositions = egaEncounterAmbulantFreeOrderPositions;
    this.egaEncounterAmbulantNavigationCosts = egaEncounterAmbulantNavigationCosts;
    this.egaEncounterAmbulantNavigationCostsDivider = egaEncounterAmbulantNavigationCostsDivider;
    this.egaEncounterAmbulantNavigationDiagnoses = egaEncounterAmbulantNavigationDiagnoses;
    this.egaEncounterAmbulantNavigationDiagnosesDivider = egaEncounterAmbulantNavigationDiagnosesDivider;
    this.egaEncounterAmbulantPractitioner = egaEncounterAmbulantPractitioner;
    this.egaEncounterAmbulantTypeOfService = egaEncounterAmbulantTypeOfService;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaEncounterDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not applied; the returned root is
    // unattached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaEncounterDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. addView below
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_encounter_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaEncounterDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so after the block id identifies the first
    // absent view. The checks run in the order written, so an earlier missing view hides any later
    // ones.
    missingId: {
      id = R.id.ega_content_layout;
      LinearLayout egaContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaContentLayout == null) {
        break missingId;
      }

      // The root doubles as the detail view frame, so no lookup is done and id is left unchanged.
      // If the root is not a HuiActionHeaderViewFrame, this cast throws ClassCastException before
      // the remaining lookups run.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_encounter_ambulant_admission_date;
      EgaDetailViewTextRow egaEncounterAmbulantAdmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantAdmissionDate == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_free_order_positions;
      EgaDetailViewTextRow egaEncounterAmbulantFreeOrderPositions = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantFreeOrderPositions == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_navigation_costs;
      EgaDetailViewNavigationRow egaEncounterAmbulantNavigationCosts = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantNavigationCosts == null) {
        break missingId;
      }

      // Each navigation row and its divider are separate views with separate IDs, and both must be
      // present. For example, a layout with the costs row but without its divider fails here with
      // id set to the divider's ID.
      id = R.id.ega_encounter_ambulant_navigation_costs_divider;
      EgaDivider egaEncounterAmbulantNavigationCostsDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantNavigationCostsDivider == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_navigation_diagnoses;
      EgaDetailViewNavigationRow egaEncounterAmbulantNavigationDiagnoses = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantNavigationDiagnoses == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_navigation_diagnoses_divider;
      EgaDivider egaEncounterAmbulantNavigationDiagnosesDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantNavigationDiagnosesDivider == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_practitioner;
      EgaDetailViewTextRow egaEncounterAmbulantPractitioner = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantPractitioner == null) {
        break missingId;
      }

      id = R.id.ega_encounter_ambulant_type_of_service;
      EgaDetailViewTextRow egaEncounterAmbulantTypeOfService = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterAmbulantTypeOfService == null) {
        break missingId;
      }

      // The medical-case view is the last check; if only it is missing, every earlier lookup has
      // already succeeded and id is ega_medical_case_container.
      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeeded; the same root is passed both as rootView and
      // as egaDetailViewFrame.
      return new EgaEncounterDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaContentLayout, egaDetailViewFrame, egaEncounterAmbulantAdmissionDate,
          egaEncounterAmbulantFreeOrderPositions, egaEncounterAmbulantNavigationCosts,
          egaEncounterAmbulantNavigationCostsDivider, egaEncounterAmbulantNavigationDiagnoses,
          egaEncounterAmbulantNavigationDiagnosesDivider, egaEncounterAmbulantPractitioner,
          egaEncounterAmbulantTypeOfService, egaMedicalCaseContainer);
    }
    // Resolves the ID recorded when the block was left into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
