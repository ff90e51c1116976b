/*
 * Binds the patient-details layout with a birthdate input and a gender option picker. inflate
 * loads the layout and passes its root to bind. bind resolves the two children by id and only then
 * casts the root to ConstraintLayout for the constructor. The first missing child is reported by
 * resource name through a NullPointerException.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsOptionPicker;

public final class EgaHintsPatientDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiFsDateInput egaConsentPatientBirthdate;

  @NonNull
  public final HuiFsOptionPicker egaConsentPatientGender;

  /**
   * Unlike layouts that expose their root as a public field, the root is kept only in the private
   * rootView and reached through getRoot.
   */
  private EgaHintsPatientDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiFsDateInput egaConsentPatientBirthdate,
      @NonNull HuiFsOptionPicker egaConsentPatientGender) {
    this.rootView = rootView;
    this.egaConsentPatientBirthdate = egaConsentPatientBirthdate;
    this.egaConsentPatientGender = egaConsentPatientGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHintsPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHintsPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so inflate returns the layout root; attaching
    // happens through addView and fails if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.ega_hints_patient_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHintsPatientDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Birthdate is checked before gender, so with both missing the message names
      // ega_consent_patient_birthdate.
      id = R.id.ega_consent_patient_birthdate;
      HuiFsDateInput egaConsentPatientBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentPatientBirthdate == null) {
        break missingId;
      }

      id = R.id.ega_consent_patient_gender;
      HuiFsOptionPicker egaConsentPatientGender = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentPatientGender == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of the wrong type throws a
      // ClassCastException only when both children were found.
      return new EgaHintsPatientDetailsBinding((ConstraintLayout) rootView,
          egaConsentPatientBirthdate, egaConsentPatientGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
