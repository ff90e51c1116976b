/*
 * Binds the views of the ega_medication_detail_activity layout to typed final fields. Both inflate
 * overloads end in bind. bind first casts the root to HuiActionHeaderViewFrame, then looks up
 * twenty-one child views by id. It builds the binding only when every one is found, and otherwise
 * throws naming the first id that is missing. The root is exposed twice, through getRoot and
 * through egaDetailViewFrame, and both refer to the same object.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiMedicalCase;
import com.ibm.health.ui.HuiTwoActionCard;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

/**
 * This class was automatically generated from layout ega_medication_detail_activity.xml.
 * Do not manually edit.
 */
public final class EgaMedicationDetailActivityBinding implements ViewBinding {
  /**
   * Same object as egaDetailViewFrame, because bind passes the one root view for both constructor
   * parameters.
   */
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   *  The root view itself.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  /**
   * Held as a plain ConstraintLayout next to the morning, noon, evening and night TextViews. bind
   * looks those four up by their own ids and not through this container.
   */
  @NonNull
  public final ConstraintLayout egaMedicationDetailDaytimes;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailDoctor;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailDosageform;

  @NonNull
  public final TextView egaMedicationDetailEvening;

  /**
   * The two header cards have different types, HuiActionCard here and HuiTwoActionCard for the
   * intake card. If either view's type changes in the layout, its field type must change to match,
   * or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final HuiActionCard egaMedicationDetailHeaderAdd;

  @NonNull
  public final HuiTwoActionCard egaMedicationDetailHeaderIntake;

  /**
   * Most detail rows share the EgaDetailViewTextRow type. Each is still a separate lookup, so a
   * single row missing from the layout stops bind even when all the others exist.
   */
  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailHint;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailIngredients;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailManufacturer;

  @NonNull
  public final TextView egaMedicationDetailMorning;

  @NonNull
  public final TextView egaMedicationDetailNight;

  @NonNull
  public final TextView egaMedicationDetailNoon;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailNote;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPackageSize;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPharmacy;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPrescription;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPurchase;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailPzn;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailQuantity;

  @NonNull
  public final EgaDetailViewTextRow egaMedicationDetailTakingInterval;

  /**
   * Takes the root twice, once as rootView and once as egaDetailViewFrame, and bind supplies the
   * same view for both.
   */
  private EgaMedicationDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame,
      @NonNull HuiMedicalCase egaMedicalCaseContainer,
      @NonNull ConstraintLayout egaMedicationDetailDaytimes,
      @NonNull EgaDetailViewTextRow egaMedicationDetailDoctor,
      @NonNull EgaDetailViewTextRow egaMedicationDetailDosageform,
      @NonNull TextView egaMedicationDetailEvening,
      @NonNull HuiActionCard egaMedicationDetailHeaderAdd,
      @NonNull HuiTwoActionCard egaMedicationDetailHeaderIntake,
      @NonNull EgaDetailViewTextRow egaMedicationDetailHint,
      @NonNull EgaDetailViewTextRow egaMedicationDetailIngredients,
      @NonNull EgaDetailViewTextRow egaMedicationDetailManufacturer,
      @NonNull TextView egaMedicationDetailMorning, @NonNull TextView egaMedicationDetailNight,
      @NonNull TextView egaMedicationDetailNoon, @NonNull EgaDetailViewTextRow egaMedicationDetailNote,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPackageSize,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPharmacy,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPrescription,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPurchase,
      @NonNull EgaDetailViewTextRow egaMedicationDetailPzn,
      @NonNull EgaDetailViewTextRow egaMedicationDetailQuantity,
      @NonNull EgaDetailViewTextRow egaMedicationDetailTakingInterval) {
    this.rootView = rootView;
    this.egaDetailViewFrame = egaDetailViewFrame;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
    this.egaMedicationDetailDaytimes = egaMedicationDetailDaytimes;
    this.egaMedicationDetailDoctor = egaMedicationDetailDoctor;
    this.egaMedicationDetailDosageform = egaMedicationDetailDosageform;
    this.egaMedicationDetailEvening = egaMedicationDetailEvening;
    this.egaMedicationDetailHeaderAdd = egaMedicationDetailHeaderAdd;
    this.egaMedicationDetailHeaderIntake = egaMedicationDetailHeaderIntake;
    this.egaMedicationDetailHint = egaMedicationDetailHint;
    this.egaMedicationDetailIngredients = egaMedicationDetailIngredients;
    this.egaMedicationDetailManufacturer = egaMedicationDetailManufacturer;
    this.egaMedicationDetailMorning = egaMedicationDetailMorning;
    this.egaMedicationDetailNight = egaMedicationDetailNight;
    this.egaMedicationDetailNoon = egaMedicationDetailNoon;
    this.egaMedicationDetailNote = egaMedicationDetailNote;
    this.egaMedicationDetailPackageSize = egaMedicationDetailPackageSize;
    this.egaMedicationDetailPharmacy = egaMedicationDetailPharmacy;
    this.egaMedicationDetailPrescription = egaMedicationDetailPrescription;
    this.egaMedicationDetailPurchase = egaMedicationDetailPurchase;
    this.egaMedicationDetailPzn = egaMedicationDetailPzn;
    this.egaMedicationDetailQuantity = egaMedicationDetailQuantity;
    this.egaMedicationDetailTakingInterval = egaMedicationDetailTakingInterval;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true the inflater would
    // return the parent, and bind's cast to HuiActionHeaderViewFrame would then be applied to the
    // parent.
    View root = inflater.inflate(R.layout.ega_medication_detail_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is one of the bound views, so the view passed in must be a
   * HuiActionHeaderViewFrame. Its cast runs before any lookup, so a root of the wrong type fails
   * with ClassCastException before any missing-id check is made.
   */
  @NonNull
  public static EgaMedicationDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out here to the throw with id left at the failing id. For example, if
    // the first twenty lookups succeed but taking_interval is absent, id holds
    // R.id.ega_medication_detail_taking_interval and the message names that view.
    missingId: {
      // The root is cast and bound directly rather than looked up by an id.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // Lookups run in alphabetical order of id name, so morning comes before noon and night. When
      // several views are missing, only the first one in this order is reported.
      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_daytimes;
      ConstraintLayout egaMedicationDetailDaytimes = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailDaytimes == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_doctor;
      EgaDetailViewTextRow egaMedicationDetailDoctor = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailDoctor == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_dosageform;
      EgaDetailViewTextRow egaMedicationDetailDosageform = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailDosageform == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_evening;
      TextView egaMedicationDetailEvening = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailEvening == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_header_add;
      HuiActionCard egaMedicationDetailHeaderAdd = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailHeaderAdd == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_header_intake;
      HuiTwoActionCard egaMedicationDetailHeaderIntake = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailHeaderIntake == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_hint;
      EgaDetailViewTextRow egaMedicationDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailHint == null) {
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

      id = R.id.ega_medication_detail_morning;
      TextView egaMedicationDetailMorning = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailMorning == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_night;
      TextView egaMedicationDetailNight = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailNight == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_noon;
      TextView egaMedicationDetailNoon = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailNoon == null) {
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

      id = R.id.ega_medication_detail_quantity;
      EgaDetailViewTextRow egaMedicationDetailQuantity = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailQuantity == null) {
        break missingId;
      }

      id = R.id.ega_medication_detail_taking_interval;
      EgaDetailViewTextRow egaMedicationDetailTakingInterval = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationDetailTakingInterval == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. rootView goes in twice,
      // matching the constructor's two root parameters.
      return new EgaMedicationDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailViewFrame, egaMedicalCaseContainer, egaMedicationDetailDaytimes,
          egaMedicationDetailDoctor, egaMedicationDetailDosageform, egaMedicationDetailEvening,
          egaMedicationDetailHeaderAdd, egaMedicationDetailHeaderIntake, egaMedicationDetailHint,
          egaMedicationDetailIngredients, egaMedicationDetailManufacturer,
          egaMedicationDetailMorning, egaMedicationDetailNight, egaMedicationDetailNoon,
          egaMedicationDetailNote, egaMedicationDetailPackageSize, egaMedicationDetailPharmacy,
          egaMedicationDetailPrescription, egaMedicationDetailPurchase, egaMedicationDetailPzn,
          egaMedicationDetailQuantity, egaMedicationDetailTakingInterval);
    }
    // id still holds the failed lookup's id here, and getResourceName gives its readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
