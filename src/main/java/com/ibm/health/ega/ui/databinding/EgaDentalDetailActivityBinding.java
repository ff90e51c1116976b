/*
 * Binds the ega_dental_detail_activity layout, a HuiActionHeaderViewFrame root holding a dental
 * encounter's detail rows, to typed fields. inflate builds the layout and passes the root to bind,
 * and bind can also be called on a root inflated elsewhere. bind takes the header frame from the
 * root itself. It then looks up the claim-information container, four text rows, one navigation
 * row and the medical-case view in a fixed order. It returns a binding with every field set, or
 * throws on the first child it cannot find, so callers never see a partly filled binding.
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

public final class EgaDentalDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * looking up a child by id.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final LinearLayout egaEcounterDentalClaimInformation;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterDentalAdmissionDate;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterDentalFreeOrderPositions;

  /**
   * The only navigation row among the children; the other detail rows here are text rows.
   */
  @NonNull
  public final EgaDetailViewNavigationRow egaEncounterDentalNavigationCosts;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterDentalPractitioner;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterDentalTypeOfService;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  private EgaDentalDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull LinearLayout egaEcounterDentalClaimInformation,
      @NonNull EgaDetailViewTextRow egaEncounterDentalAdmissionDate,
      @NonNull EgaDetailViewTextRow egaEncounterDentalFreeOrderPositions,
      @NonNull EgaDetailViewNavigationRow egaEncounterDentalNavigationCosts,
      @NonNull EgaDetailViewTextRow egaEncounterDentalPractitioner,
      @NonNull EgaDetailViewTextRow egaEncounterDentalTypeOfService,
      @NonNull HuiMedicalCase egaMedicalCaseContainer) {
    this.rootView = rootView;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaEcounterDentalClaimInformation = egaEcounterDentalClaimInformation;
    this.egaEncounterDentalAdmissionDate = egaEncounterDentalAdmissionDate;
    this.egaEncounterDentalFreeOrderPositions = egaEncounterDentalFreeOrderPositions;
    this.egaEncounterDentalNavigationCosts = egaEncounterDentalNavigationCosts;
    this.egaEncounterDentalPractitioner = egaEncounterDentalPractitioner;
    this.egaEncounterDentalTypeOfService = egaEncounterDentalTypeOfService;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDentalDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDentalDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent supplies layout parameters, then attaches by hand below;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ega_dental_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDentalDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // The labeled block lets any failed lookup break straight to the error path while id still
    // holds the id just searched for; reaching the return inside means all seven lookups
    // succeeded.
    missingId: {
      // No lookup is done for the frame, so a root of another type throws ClassCastException here
      // before any child is checked.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // Lookups run in this order, so when several children are missing the error names the
      // earliest. For example, if both the admission date row and the practitioner row are absent,
      // the block breaks with id still set to ega_encounter_dental_admission_date.
      id = R.id.ega_ecounter_dental_claim_information;
      LinearLayout egaEcounterDentalClaimInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaEcounterDentalClaimInformation == null) {
        break missingId;
      }

      id = R.id.ega_encounter_dental_admission_date;
      EgaDetailViewTextRow egaEncounterDentalAdmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDentalAdmissionDate == null) {
        break missingId;
      }

      id = R.id.ega_encounter_dental_free_order_positions;
      EgaDetailViewTextRow egaEncounterDentalFreeOrderPositions = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDentalFreeOrderPositions == null) {
        break missingId;
      }

      id = R.id.ega_encounter_dental_navigation_costs;
      EgaDetailViewNavigationRow egaEncounterDentalNavigationCosts = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDentalNavigationCosts == null) {
        break missingId;
      }

      id = R.id.ega_encounter_dental_practitioner;
      EgaDetailViewTextRow egaEncounterDentalPractitioner = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDentalPractitioner == null) {
        break missingId;
      }

      id = R.id.ega_encounter_dental_type_of_service;
      EgaDetailViewTextRow egaEncounterDentalTypeOfService = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterDentalTypeOfService == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // egaDetailViewFrame.
      return new EgaDentalDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailViewFrame, egaEcounterDentalClaimInformation, egaEncounterDentalAdmissionDate,
          egaEncounterDentalFreeOrderPositions, egaEncounterDentalNavigationCosts,
          egaEncounterDentalPractitioner, egaEncounterDentalTypeOfService,
          egaMedicalCaseContainer);
    }
    // Resolves the id of the first missing child to its full resource name so the exception
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
