/*
 * Binds the views of the medication extension edit bottom sheet layout to typed fields, so callers
 * skip repeated id lookups. Callers use either inflate method, which inflates the layout and hands
 * its root to bind, or they call bind directly on a view they already hold. bind casts the root to
 * ConstraintLayout, finds eight required children by id and passes them all to the private
 * constructor. If a child is missing, binding ends in a NullPointerException that names that id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsOptSep;
import com.ibm.health.ui.HuiFsOptionPicker;
import com.ibm.health.ui.HuiFsPickerSingleField;

/**
 * Holds references only: it keeps no state beyond the final view fields, which are set once and
 * never reassigned.
 */
public final class EgaMedicationExtensionEditBottomsheetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in egaHuiBottomSheet as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  @NonNull
  public final TextInputEditText egaIntakeInstructions;

  @NonNull
  public final HuiFsOptionPicker intakeDaysOptionPicker;

  @NonNull
  public final HuiFsDateInput intakeFlexibleEndDate;

  @NonNull
  public final HuiFsPickerSingleField intakeIntervalNav;

  @NonNull
  public final HuiFsOptSep intakeOptionalDivider;

  @NonNull
  public final TextView intakePeriodTitle;

  @NonNull
  public final HuiFsDateInput intakeStartDate;

  @NonNull
  public final TextInputLayout intakeTakingInstructionsInputField;

  /**
   * Private, so instances come only from bind, after every required child has been found non-null.
   */
  private EgaMedicationExtensionEditBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout egaHuiBottomSheet, @NonNull TextInputEditText egaIntakeInstructions,
      @NonNull HuiFsOptionPicker intakeDaysOptionPicker, @NonNull HuiFsDateInput intakeFlexibleEndDate,
      @NonNull HuiFsPickerSingleField intakeIntervalNav, @NonNull HuiFsOptSep intakeOptionalDivider,
      @NonNull TextView intakePeriodTitle, @NonNull HuiFsDateInput intakeStartDate,
      @NonNull TextInputLayout intakeTakingInstructionsInputField) {
    this.rootView = rootView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.egaIntakeInstructions = egaIntakeInstructions;
    this.intakeDaysOptionPicker = intakeDaysOptionPicker;
    this.intakeFlexibleEndDate = intakeFlexibleEndDate;
    this.intakeIntervalNav = intakeIntervalNav;
    this.intakeOptionalDivider = intakeOptionalDivider;
    this.intakePeriodTitle = intakePeriodTitle;
    this.intakeStartDate = intakeStartDate;
    this.intakeTakingInstructionsInputField = intakeTakingInstructionsInputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the returned root
   * has no parent view.
   */
  @NonNull
  public static EgaMedicationExtensionEditBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationExtensionEditBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies layout
    // parameters. Attaching happens below by hand, so bind gets the inflated root rather than the
    // parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ega_medication_extension_edit_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationExtensionEditBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root itself serves as egaHuiBottomSheet. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      id = R.id.ega_intake_instructions;
      TextInputEditText egaIntakeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeInstructions == null) {
        break missingId;
      }

      id = R.id.intake_days_option_picker;
      HuiFsOptionPicker intakeDaysOptionPicker = ViewBindings.findChildViewById(rootView, id);
      if (intakeDaysOptionPicker == null) {
        break missingId;
      }

      id = R.id.intake_flexible_end_date;
      HuiFsDateInput intakeFlexibleEndDate = ViewBindings.findChildViewById(rootView, id);
      if (intakeFlexibleEndDate == null) {
        break missingId;
      }

      id = R.id.intake_interval_nav;
      HuiFsPickerSingleField intakeIntervalNav = ViewBindings.findChildViewById(rootView, id);
      if (intakeIntervalNav == null) {
        break missingId;
      }

      id = R.id.intake_optional_divider;
      HuiFsOptSep intakeOptionalDivider = ViewBindings.findChildViewById(rootView, id);
      if (intakeOptionalDivider == null) {
        break missingId;
      }

      id = R.id.intake_period_title;
      TextView intakePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (intakePeriodTitle == null) {
        break missingId;
      }

      id = R.id.intake_start_date;
      HuiFsDateInput intakeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (intakeStartDate == null) {
        break missingId;
      }

      id = R.id.intake_taking_instructions_input_field;
      TextInputLayout intakeTakingInstructionsInputField = ViewBindings.findChildViewById(rootView, id);
      if (intakeTakingInstructionsInputField == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; this cast cannot fail, since the
      // same cast already succeeded above.
      return new EgaMedicationExtensionEditBottomsheetLayoutBinding((ConstraintLayout) rootView,
          egaHuiBottomSheet, egaIntakeInstructions, intakeDaysOptionPicker, intakeFlexibleEndDate,
          intakeIntervalNav, intakeOptionalDivider, intakePeriodTitle, intakeStartDate,
          intakeTakingInstructionsInputField);
    }
    // id still holds the value of the lookup that failed. For example, when intake_period_title is
    // absent, the first five lookups pass and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
