/*
 * Binds the dosage-editing layout to typed fields. inflate loads the layout resource and hands the
 * inflated root to bind. bind looks up each required child by id in a fixed order, takes the root
 * itself as egaHuiBottomSheet and passes every view to the private constructor. The first lookup
 * that returns null ends the labelled block, and the resource name of that id is reported in a
 * NullPointerException. Callers then read the views straight from the final public fields for as
 * long as the inflated hierarchy is in use.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.HuiFsOptSep;
import com.ibm.health.ui.HuiFsOptionPicker;
import com.ibm.health.ui.HuiFsPickerSingleField;
import com.ibm.health.ui.HuiMedicationIntakeCount;

/**
 * Holds eleven public view references plus the private root, each set once in the constructor;
 * bind only builds an instance after every lookup has returned a non-null view.
 */
public final class EgaExtensionDosagesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiMedicationIntakeCount egaEveningDosage;

  @NonNull
  public final NestedScrollView egaExtensionAlertWarningText;

  /**
   * Same ConstraintLayout object as rootView, because bind takes it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  @NonNull
  public final HuiFsOptSep egaIntakeOptionalDivider;

  @NonNull
  public final HuiFsPickerSingleField egaIntakeUnit;

  @NonNull
  public final TextView egaIntakeWarningBeforeLabel;

  @NonNull
  public final HuiFsOptionPicker egaIntakeWarningBeforePicker;

  @NonNull
  public final HuiMedicationIntakeCount egaMorningDosage;

  @NonNull
  public final HuiMedicationIntakeCount egaNightDosage;

  @NonNull
  public final HuiMedicationIntakeCount egaNoonDosage;

  @NonNull
  public final HuiFsHeader egaNumberIntakesTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling it.
   */
  private EgaExtensionDosagesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiMedicationIntakeCount egaEveningDosage,
      @NonNull NestedScrollView egaExtensionAlertWarningText,
      @NonNull ConstraintLayout egaHuiBottomSheet, @NonNull HuiFsOptSep egaIntakeOptionalDivider,
      @NonNull HuiFsPickerSingleField egaIntakeUnit, @NonNull TextView egaIntakeWarningBeforeLabel,
      @NonNull HuiFsOptionPicker egaIntakeWarningBeforePicker,
      @NonNull HuiMedicationIntakeCount egaMorningDosage,
      @NonNull HuiMedicationIntakeCount egaNightDosage,
      @NonNull HuiMedicationIntakeCount egaNoonDosage,
      @NonNull HuiFsHeader egaNumberIntakesTitle) {
    this.rootView = rootView;
    this.egaEveningDosage = egaEveningDosage;
    this.egaExtensionAlertWarningText = egaExtensionAlertWarningText;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.egaIntakeOptionalDivider = egaIntakeOptionalDivider;
    this.egaIntakeUnit = egaIntakeUnit;
    this.egaIntakeWarningBeforeLabel = egaIntakeWarningBeforeLabel;
    this.egaIntakeWarningBeforePicker = egaIntakeWarningBeforePicker;
    this.egaMorningDosage = egaMorningDosage;
    this.egaNightDosage = egaNightDosage;
    this.egaNoonDosage = egaNoonDosage;
    this.egaNumberIntakesTitle = egaNumberIntakesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaExtensionDosagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaExtensionDosagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and inflate returns the layout root rather than the parent; bind needs that root.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ega_extension_dosages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaExtensionDosagesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // When several views are missing, only the first in this sequence is named; for example,
      // with ega_evening_dosage and ega_noon_dosage both absent, the message names
      // ega_evening_dosage.
      id = R.id.ega_evening_dosage;
      HuiMedicationIntakeCount egaEveningDosage = ViewBindings.findChildViewById(rootView, id);
      if (egaEveningDosage == null) {
        break missingId;
      }

      id = R.id.ega_extension_alert_warning_text;
      NestedScrollView egaExtensionAlertWarningText = ViewBindings.findChildViewById(rootView, id);
      if (egaExtensionAlertWarningText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it can never be reported as missing; a root that is
      // not a ConstraintLayout fails here with a ClassCastException, but only after the first two
      // lookups have passed.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      id = R.id.ega_intake_optional_divider;
      HuiFsOptSep egaIntakeOptionalDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeOptionalDivider == null) {
        break missingId;
      }

      id = R.id.ega_intake_unit;
      HuiFsPickerSingleField egaIntakeUnit = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeUnit == null) {
        break missingId;
      }

      id = R.id.ega_intake_warning_before_label;
      TextView egaIntakeWarningBeforeLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeWarningBeforeLabel == null) {
        break missingId;
      }

      id = R.id.ega_intake_warning_before_picker;
      HuiFsOptionPicker egaIntakeWarningBeforePicker = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeWarningBeforePicker == null) {
        break missingId;
      }

      id = R.id.ega_morning_dosage;
      HuiMedicationIntakeCount egaMorningDosage = ViewBindings.findChildViewById(rootView, id);
      if (egaMorningDosage == null) {
        break missingId;
      }

      id = R.id.ega_night_dosage;
      HuiMedicationIntakeCount egaNightDosage = ViewBindings.findChildViewById(rootView, id);
      if (egaNightDosage == null) {
        break missingId;
      }

      id = R.id.ega_noon_dosage;
      HuiMedicationIntakeCount egaNoonDosage = ViewBindings.findChildViewById(rootView, id);
      if (egaNoonDosage == null) {
        break missingId;
      }

      id = R.id.ega_number_intakes_title;
      HuiFsHeader egaNumberIntakesTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaNumberIntakesTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object already held
      // as egaHuiBottomSheet.
      return new EgaExtensionDosagesLayoutBinding((ConstraintLayout) rootView, egaEveningDosage,
          egaExtensionAlertWarningText, egaHuiBottomSheet, egaIntakeOptionalDivider, egaIntakeUnit,
          egaIntakeWarningBeforeLabel, egaIntakeWarningBeforePicker, egaMorningDosage,
          egaNightDosage, egaNoonDosage, egaNumberIntakesTitle);
    }
    // Reached only through a break, with id holding the last id assigned before it;
    // getResourceName turns that int into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
