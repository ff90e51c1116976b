/*
 * Binds the optional-details form for an immunization to a typed holder. The holder covers a
 * LinearLayout root, a NestedScrollView container, a date input, an option picker and three text
 * inputs. Each text input comes as a pair, the TextInputLayout wrapper and its TextInputEditText,
 * and bind looks up both halves separately by their own IDs. inflate builds the tree and passes it
 * to bind, which checks nine children in a fixed order and builds the holder only when all of them
 * are found. The first absent ID is reported through an exception.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsOptionPicker;

/**
 * Holds direct references to nine form views, so callers reach each input without repeated ID
 * searches on the tree.
 */
public final class EgaImmunizationOptionalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout egaImmunizationChargeField;

  /**
   * Found by its own ID rather than through the wrapper, so the layout must give the inner edit
   * field an ID of its own. If it lacks one, bind fails.
   */
  @NonNull
  public final TextInputEditText egaImmunizationChargeFieldEdit;

  @NonNull
  public final HuiFsDateInput egaImmunizationDate;

  @NonNull
  public final TextInputLayout egaImmunizationDoctorField;

  @NonNull
  public final TextInputEditText egaImmunizationDoctorFieldEdit;

  /**
   * The scroll container is a child located by ID, not the root; getRoot() still returns the
   * enclosing LinearLayout.
   */
  @NonNull
  public final NestedScrollView egaImmunizationOptionalsContainer;

  @NonNull
  public final HuiFsOptionPicker egaImmunizationType;

  @NonNull
  public final TextInputLayout egaImmunizationVaccineField;

  @NonNull
  public final TextInputEditText egaImmunizationVaccineFieldEdit;

  /**
   * Called only from bind after all nine lookups succeed, so none of the nine view references is
   * null.
   */
  private EgaImmunizationOptionalsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout egaImmunizationChargeField,
      @NonNull TextInputEditText egaImmunizationChargeFieldEdit,
      @NonNull HuiFsDateInput egaImmunizationDate,
      @NonNull TextInputLayout egaImmunizationDoctorField,
      @NonNull TextInputEditText egaImmunizationDoctorFieldEdit,
      @NonNull NestedScrollView egaImmunizationOptionalsContainer,
      @NonNull HuiFsOptionPicker egaImmunizationType,
      @NonNull TextInputLayout egaImmunizationVaccineField,
      @NonNull TextInputEditText egaImmunizationVaccineFieldEdit) {
    this.rootView = rootView;
    this.egaImmunizationChargeField = egaImmunizationChargeField;
    this.egaImmunizationChargeFieldEdit = egaImmunizationChargeFieldEdit;
    this.egaImmunizationDate = egaImmunizationDate;
    this.egaImmunizationDoctorField = egaImmunizationDoctorField;
    this.egaImmunizationDoctorFieldEdit = egaImmunizationDoctorFieldEdit;
    this.egaImmunizationOptionalsContainer = egaImmunizationOptionalsContainer;
    this.egaImmunizationType = egaImmunizationType;
    this.egaImmunizationVaccineField = egaImmunizationVaccineField;
    this.egaImmunizationVaccineFieldEdit = egaImmunizationVaccineFieldEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationOptionalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationOptionalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and the following
    // lines add the view when asked.
    View root = inflater.inflate(R.layout.ega_immunization_optionals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationOptionalsBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name the view that was absent.
    int id;
    missingId: {
      // Lookups run charge field, charge edit, date, doctor field, doctor edit, scroll container,
      // type, vaccine field, vaccine edit. For example, if both the charge field and the vaccine
      // field are missing, only the charge field is reported.
      id = R.id.ega_immunization_charge_field;
      TextInputLayout egaImmunizationChargeField = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationChargeField == null) {
        break missingId;
      }

      id = R.id.ega_immunization_charge_field_edit;
      TextInputEditText egaImmunizationChargeFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationChargeFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_immunization_date;
      HuiFsDateInput egaImmunizationDate = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDate == null) {
        break missingId;
      }

      id = R.id.ega_immunization_doctor_field;
      TextInputLayout egaImmunizationDoctorField = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDoctorField == null) {
        break missingId;
      }

      id = R.id.ega_immunization_doctor_field_edit;
      TextInputEditText egaImmunizationDoctorFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationDoctorFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_immunization_optionals_container;
      NestedScrollView egaImmunizationOptionalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationOptionalsContainer == null) {
        break missingId;
      }

      id = R.id.ega_immunization_type;
      // The assignment casts the found view to HuiFsOptionPicker, so a view with this ID of
      // another class fails with ClassCastException instead of a missing-view error.
      HuiFsOptionPicker egaImmunizationType = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationType == null) {
        break missingId;
      }

      id = R.id.ega_immunization_vaccine_field;
      TextInputLayout egaImmunizationVaccineField = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationVaccineField == null) {
        break missingId;
      }

      id = R.id.ega_immunization_vaccine_field_edit;
      TextInputEditText egaImmunizationVaccineFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationVaccineFieldEdit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties this binding to a layout whose top element is that
      // type.
      return new EgaImmunizationOptionalsBinding((LinearLayout) rootView,
          egaImmunizationChargeField, egaImmunizationChargeFieldEdit, egaImmunizationDate,
          egaImmunizationDoctorField, egaImmunizationDoctorFieldEdit,
          egaImmunizationOptionalsContainer, egaImmunizationType, egaImmunizationVaccineField,
          egaImmunizationVaccineFieldEdit);
    }
    // The exception message carries the full resource name of the first view in lookup order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
