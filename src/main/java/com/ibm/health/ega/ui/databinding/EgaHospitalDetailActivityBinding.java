/*
 * Connects the hospital encounter detail layout to typed fields, so callers can reach each row,
 * divider, headline and the medical case container without doing their own lookups. Either inflate
 * overload turns R.layout.ega_hospital_detail_activity into a view tree and hands its root to
 * bind. bind casts the root, looks up nineteen required children by ID in a fixed order, and
 * passes them all to the private constructor. A binding is only built when every view is present;
 * the first absent ID ends the lookups and is reported as a NullPointerException naming that
 * resource. All fields are final and set once, so a binding reflects only the tree it was bound
 * to.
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
import com.ibm.health.ui.HuiMedicalCase;
import com.ibm.health.ui.detailview.row.EgaDetailViewHeadlineRow;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;
import com.ibm.health.ui.separator.EgaDivider;

/**
 * Holds the views of one inflated hospital detail tree; instances come only from bind, because the
 * constructor is private.
 */
public final class EgaHospitalDetailActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as egaDetailViewFrame.
   */
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Not filled by a child lookup: bind casts the root view itself into this field, so it and
   * getRoot refer to one frame.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  /**
   * Each public view field below is non-null in any binding, because bind never reaches the
   * constructor while any lookup has returned null.
   */
  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalAddress;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalAdmitSource;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalClaim;

  @NonNull
  public final EgaDivider egaEncounterHospitalCostsDivider;

  @NonNull
  public final EgaDetailViewHeadlineRow egaEncounterHospitalCostsInformation;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalDismissingDepartment;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalOtherDepartment;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalPatientNumber;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalPeriod;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalPrincipleDiagnoses;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalProcedure;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalSecondaryDiagnoses;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalTotalCosts;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalTransferAddress;

  @NonNull
  public final EgaDetailViewTextRow egaEncounterHospitalType;

  /**
   * Typed as HuiMedicalCase; if a view with this ID has another type, the assignment in bind fails
   * with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  @NonNull
  public final EgaDivider hospitalAddressDivider;

  @NonNull
  public final EgaDetailViewHeadlineRow hospitalAddressHeadline;

  @NonNull
  public final EgaDetailViewHeadlineRow hospitalBillingInformation;

  /**
   * Only stores references. The argument order must match the call in bind exactly: many
   * parameters share EgaDetailViewTextRow or another type, so a swap would still compile but would
   * put rows in the wrong fields.
   */
  private EgaHospitalDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalAddress,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalAdmitSource,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalClaim,
      @NonNull EgaDivider egaEncounterHospitalCostsDivider,
      @NonNull EgaDetailViewHeadlineRow egaEncounterHospitalCostsInformation,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalDismissingDepartment,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalOtherDepartment,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalPatientNumber,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalPeriod,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalPrincipleDiagnoses,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalProcedure,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalSecondaryDiagnoses,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalTotalCosts,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalTransferAddress,
      @NonNull EgaDetailViewTextRow egaEncounterHospitalType,
      @NonNull HuiMedicalCase egaMedicalCaseContainer, @NonNull EgaDivider hospitalAddressDivider,
      @NonNull EgaDetailViewHeadlineRow hospitalAddressHeadline,
      @NonNull EgaDetailViewHeadlineRow hospitalBillingInformation) {
    this.rootView = rootView;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaEncounterHospitalAddress = egaEncounterHospitalAddress;
    this.egaEncounterHospitalAdmitSource = egaEncounterHospitalAdmitSource;
    this.egaEncounterHospitalClaim = egaEncounterHospitalClaim;
    this.egaEncounterHospitalCostsDivider = egaEncounterHospitalCostsDivider;
    this.egaEncounterHospitalCostsInformation = egaEncounterHospitalCostsInformation;
    this.egaEncounterHospitalDismissingDepartment = egaEncounterHospitalDismissingDepartment;
    this.egaEncounterHospitalOtherDepartment = egaEncounterHospitalOtherDepartment;
    this.egaEncounterHospitalPatientNumber = egaEncounterHospitalPatientNumber;
    this.egaEncounterHospitalPeriod = egaEncounterHospitalPeriod;
    this.egaEncounterHospitalPrincipleDiagnoses = egaEncounterHospitalPrincipleDiagnoses;
    this.egaEncounterHospitalProcedure = egaEncounterHospitalProcedure;
    this.egaEncounterHospitalSecondaryDiagnoses = egaEncounterHospitalSecondaryDiagnoses;
    this.egaEncounterHospitalTotalCosts = egaEncounterHospitalTotalCosts;
    this.egaEncounterHospitalTransferAddress = egaEncounterHospitalTransferAddress;
    this.egaEncounterHospitalType = egaEncounterHospitalType;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
    this.hospitalAddressDivider = hospitalAddressDivider;
    this.hospitalAddressHeadline = hospitalAddressHeadline;
    this.hospitalBillingInformation = hospitalBillingInformation;
  }

  /**
   * Returns the narrower HuiActionHeaderViewFrame type, so callers get the frame without a cast.
   */
  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent and does not attach it, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static EgaHospitalDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHospitalDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attach is always false here. LayoutInflater uses the parent only
    // to build the root's layout params, and with attach false it returns the layout root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.ega_hospital_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with this layout, including one inflated elsewhere; it only reads the tree
   * and changes nothing in it.
   */
  @NonNull
  public static EgaHospitalDetailActivityBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root of another type fails with a
    // ClassCastException before the missing-ID check can run.
    HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

    // Set before every lookup so that, on a break, it still holds the ID that was not found.
    int id;
    // The labeled block is a shared failure exit: every break jumps past the return to the throw
    // after the block, and only reaching the end of the block builds a binding.
    missingId: {
      id = R.id.ega_encounter_hospital_address;
      // Searches under rootView for this ID and returns null when no such view exists. The rows
      // are checked in this fixed order, so only the first missing ID in that order is ever
      // reported.
      EgaDetailViewTextRow egaEncounterHospitalAddress = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalAddress == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_admit_source;
      EgaDetailViewTextRow egaEncounterHospitalAdmitSource = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalAdmitSource == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_claim;
      EgaDetailViewTextRow egaEncounterHospitalClaim = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalClaim == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_costs_divider;
      EgaDivider egaEncounterHospitalCostsDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalCostsDivider == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_costs_information;
      EgaDetailViewHeadlineRow egaEncounterHospitalCostsInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalCostsInformation == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_dismissing_department;
      EgaDetailViewTextRow egaEncounterHospitalDismissingDepartment = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalDismissingDepartment == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_other_department;
      EgaDetailViewTextRow egaEncounterHospitalOtherDepartment = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalOtherDepartment == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_patient_number;
      EgaDetailViewTextRow egaEncounterHospitalPatientNumber = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalPatientNumber == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_period;
      EgaDetailViewTextRow egaEncounterHospitalPeriod = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalPeriod == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_principle_diagnoses;
      EgaDetailViewTextRow egaEncounterHospitalPrincipleDiagnoses = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalPrincipleDiagnoses == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_procedure;
      EgaDetailViewTextRow egaEncounterHospitalProcedure = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalProcedure == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_secondary_diagnoses;
      EgaDetailViewTextRow egaEncounterHospitalSecondaryDiagnoses = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalSecondaryDiagnoses == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_total_costs;
      EgaDetailViewTextRow egaEncounterHospitalTotalCosts = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalTotalCosts == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_transfer_address;
      EgaDetailViewTextRow egaEncounterHospitalTransferAddress = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalTransferAddress == null) {
        break missingId;
      }

      id = R.id.ega_encounter_hospital_type;
      EgaDetailViewTextRow egaEncounterHospitalType = ViewBindings.findChildViewById(rootView, id);
      if (egaEncounterHospitalType == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      id = R.id.hospital_address_divider;
      EgaDivider hospitalAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAddressDivider == null) {
        break missingId;
      }

      id = R.id.hospital_address_headline;
      EgaDetailViewHeadlineRow hospitalAddressHeadline = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAddressHeadline == null) {
        break missingId;
      }

      id = R.id.hospital_billing_information;
      EgaDetailViewHeadlineRow hospitalBillingInformation = ViewBindings.findChildViewById(rootView, id);
      if (hospitalBillingInformation == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; rootView is cast again for the root
      // parameter, so it is the same object as egaDetailViewFrame.
      return new EgaHospitalDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailViewFrame, egaEncounterHospitalAddress, egaEncounterHospitalAdmitSource,
          egaEncounterHospitalClaim, egaEncounterHospitalCostsDivider,
          egaEncounterHospitalCostsInformation, egaEncounterHospitalDismissingDepartment,
          egaEncounterHospitalOtherDepartment, egaEncounterHospitalPatientNumber,
          egaEncounterHospitalPeriod, egaEncounterHospitalPrincipleDiagnoses,
          egaEncounterHospitalProcedure, egaEncounterHospitalSecondaryDiagnoses,
          egaEncounterHospitalTotalCosts, egaEncounterHospitalTransferAddress,
          egaEncounterHospitalType, egaMedicalCaseContainer, hospitalAddressDivider,
          hospitalAddressHeadline, hospitalBillingInformation);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. Example: if the
    // address and admit source rows are found but the claim row is absent, id still equals
    // R.id.ega_encounter_hospital_claim, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports an inconsistent layout as a NullPointerException instead of returning null, so
    // callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
