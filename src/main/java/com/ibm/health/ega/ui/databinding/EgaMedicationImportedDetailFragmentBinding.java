/*
 * Binds the imported medication detail screen layout, whose root is a HuiActionHeaderViewFrame
 * holding a medical case view and thirteen detail rows. Either inflate method inflates the layout
 * and passes its root to bind. bind casts the root, finds each of the fourteen required children
 * by id in a fixed order and gives them all to the private constructor. Twelve rows are
 * EgaDetailViewTextRow and the costs row is an EgaDetailViewTableRowSummary, so a view of another
 * type under one of these ids fails with ClassCastException. A child that cannot be found stops
 * binding with a NullPointerException naming its id.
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
import com.ibm.health.ui.detailview.row.EgaDetailViewTableRowSummary;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

/**
 * Every field is final and set once in the constructor; the class adds no behaviour beyond
 * exposing these views and the root.
 */
public final class EgaMedicationImportedDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Same object as the private root, which bind casts once and stores in both fields.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailAuthored;

  /**
   * The only row typed EgaDetailViewTableRowSummary. The view under ega_medication_detail_costs
   * must be of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EgaDetailViewTableRowSummary egaMedicationDetailCosts;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailDosageform;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailIngredients;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailManufacturer;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailNote;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPackageSize;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPharmacy;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPractitioner;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPrescription;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPurchase;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPzn;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailQuantity;

  /**
   * Private, so instances come only from bind; rootView and egaDetailViewFrame receive the same
   * object.
   */
  private EgaMedicationImportedDetailFragmentBinding(
      @NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull HuiMedicalCase egaMedicalCaseContainer,
      @NonNull EgaDetailViewTextRow egaMedicationDetailAuthored,
      @NonNull EgaDetailViewTableRowSummary egaMedicationDetailCosts,
      @NonNull EgaDetailViewTextRow egaMedicationDetailDosageform,
      @NonNull EgaDetailViewTextRow egaMedicationDetailIngredients,
      @NonNull EgaDetailViewTextRow egaMedicationDetailManufacturer,
      @NonNull EgaDetailViewTextRow egaMedicationDetailNote,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPackageSize,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPharmacy,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPractitioner,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPrescription,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPurchase,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPzn,
      @NonNull EgaDetailViewTextRow egaMedicationDetailQuantity) {
    this.rootView = rootView;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
    this.egaMedicationDetailAuthored = egaMedicationDetailAuthored;
    this.egaMedicationDetailCosts = egaMedicationDetailCosts;
    this.egaMedicationDetailDosageform = egaMedicationDetailDosageform;
    this.egaMedicationDetailIngredients = egaMedicationDetailIngredients;
    this.egaMedicationDetailManufacturer = egaMedicationDetailManufacturer;
    this.egaMedicationDetailNote = egaMedicationDetailNote;
    this.egaMedicationDetailPackageSize = egaMedicationDetailPackageSize;
    this.egaMedicationDetailPharmacy = egaMedicationDetailPharmacy;
    this.egaMedicationDetailPractitioner = egaMedicationDetailPractitioner;
    this.egaMedicationDetailPrescription = egaMedicationDetailPrescription;
    this.egaMedicationDetailPurchase = egaMedicationDetailPurchase;
    this.egaMedicationDetailPzn = egaMedicationDetailPzn;
    this.egaMedicationDetailQuantity = egaMedicationDetailQuantity;
  }

  /**
   * Returns the frame with its exact type, where the ViewBinding interface only promises a View.
   */
  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static EgaMedicationImportedDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationImportedDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. Attaching with addView afterwards keeps root pointing
    // at the inflated frame, which bind needs. A null parent with attachToParent true throws at
    // that call.
    View root = inflater.inflate(R.layout.ega_medication_imported_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of this layout. It does no inflating, so it also suits a
   * view inflated elsewhere. It either returns a complete binding or throws, never a partial one.
   */
  @NonNull
  public static EgaMedicationImportedDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Done first, so a root of the wrong type throws ClassCastException before any id is
      // searched.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // findChildViewById searches below the root, not the root itself, so these ids must belong
      // to descendants.
      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_authored;
      EgaDetailViewTextRow egaMedicationDetailAuthored = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailAuthored == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_costs;
      EgaDetailViewTableRowSummary egaMedicationDetailCosts = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailCosts == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_dosageform;
      EgaDetailViewTextRow egaMedicationDetailDosageform = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailDosageform == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_ingredients;
      EgaDetailViewTextRow egaMedicationDetailIngredients = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailIngredients == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_manufacturer;
      EgaDetailViewTextRow egaMedicationDetailManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailManufacturer == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_note;
      EgaDetailViewTextRow egaMedicationDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailNote == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_package_size;
      EgaDetailViewTextRow egaMedicationDetailPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPackageSize == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_pharmacy;
      EgaDetailViewTextRow egaMedicationDetailPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPharmacy == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_practitioner;
      EgaDetailViewTextRow egaMedicationDetailPractitioner = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPractitioner == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_prescription;
      EgaDetailViewTextRow egaMedicationDetailPrescription = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPrescription == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_purchase;
      EgaDetailViewTextRow egaMedicationDetailPurchase = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPurchase == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_pzn;
      EgaDetailViewTextRow egaMedicationDetailPzn = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailPzn == null) {
        break missingId;
      }

      // Last of the fourteen lookups; when several children are missing, only the first in this
      // order is reported.
      id = R.id.ega_medication_detail_quantity;
      EgaDetailViewTextRow egaMedicationDetailQuantity = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailQuantity == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; this cast repeats the one made for
      // egaDetailViewFrame, so it cannot fail here.
      return new EgaMedicationImportedDetailFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailViewFrame, egaMedicalCaseContainer, egaMedicationDetailAuthored,
          egaMedicationDetailCosts, egaMedicationDetailDosageform, egaMedicationDetailIngredients,
          egaMedicationDetailManufacturer, egaMedicationDetailNote, egaMedicationDetailPackageSize,
          egaMedicationDetailPharmacy, egaMedicationDetailPractitioner,
          egaMedicationDetailPrescription, egaMedicationDetailPurchase, egaMedicationDetailPzn,
          egaMedicationDetailQuantity);
    }
    // For example, if ega_medication_detail_note is absent, the six lookups before it pass, id
    // holds its value, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
