/*
 * Binds the appointment summary form. inflate builds R.layout.ega_appointment_summary, and bind
 * looks up nine children by id: date and time inputs, a single-choice type picker, doctor and note
 * text fields, an optional-information container and a scroll container. The doctor and note
 * fields each come as a TextInputLayout plus a TextInputEditText found under separate ids, so both
 * must exist in the layout. Lookups run in declaration order and stop at the first missing id,
 * which is reported in a NullPointerException. A returned binding therefore has all nine
 * references.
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
import com.ibm.health.ui.HuiFsPickerSingleField;
import com.ibm.health.ui.HuiFsTimeInput;

public final class EgaAppointmentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsDateInput egaAppointmentDateEdit;

  /**
   * This is the wrapper for the doctor input; its edit child is bound separately in
   * egaAppointmentDoctorFieldEdit, and bind requires both ids.
   */
  @NonNull
  public final TextInputLayout egaAppointmentDoctorField;

  @NonNull
  public final TextInputEditText egaAppointmentDoctorFieldEdit;

  /**
   * This is the note wrapper, paired with egaAppointmentNoteFieldEdit in the same way as the
   * doctor field.
   */
  @NonNull
  public final TextInputLayout egaAppointmentNoteField;

  @NonNull
  public final TextInputEditText egaAppointmentNoteFieldEdit;

  @NonNull
  public final LinearLayout egaAppointmentOptionalInformationContainer;

  /**
   * This scroll container is found by id inside the LinearLayout root and is not the root itself.
   */
  @NonNull
  public final NestedScrollView egaAppointmentSummaryContainer;

  @NonNull
  public final HuiFsTimeInput egaAppointmentTimeEdit;

  @NonNull
  public final HuiFsPickerSingleField egaAppointmentTypeField;

  private EgaAppointmentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsDateInput egaAppointmentDateEdit,
      @NonNull TextInputLayout egaAppointmentDoctorField,
      @NonNull TextInputEditText egaAppointmentDoctorFieldEdit,
      @NonNull TextInputLayout egaAppointmentNoteField,
      @NonNull TextInputEditText egaAppointmentNoteFieldEdit,
      @NonNull LinearLayout egaAppointmentOptionalInformationContainer,
      @NonNull NestedScrollView egaAppointmentSummaryContainer,
      @NonNull HuiFsTimeInput egaAppointmentTimeEdit,
      @NonNull HuiFsPickerSingleField egaAppointmentTypeField) {
    this.rootView = rootView;
    this.egaAppointmentDateEdit = egaAppointmentDateEdit;
    this.egaAppointmentDoctorField = egaAppointmentDoctorField;
    this.egaAppointmentDoctorFieldEdit = egaAppointmentDoctorFieldEdit;
    this.egaAppointmentNoteField = egaAppointmentNoteField;
    this.egaAppointmentNoteFieldEdit = egaAppointmentNoteFieldEdit;
    this.egaAppointmentOptionalInformationContainer = egaAppointmentOptionalInformationContainer;
    this.egaAppointmentSummaryContainer = egaAppointmentSummaryContainer;
    this.egaAppointmentTimeEdit = egaAppointmentTimeEdit;
    this.egaAppointmentTypeField = egaAppointmentTypeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_appointment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAppointmentSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The date input is checked first, so a layout missing it reports that id regardless of any
      // other gaps.
      id = R.id.ega_appointment_date_edit;
      HuiFsDateInput egaAppointmentDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDateEdit == null) {
        break missingId;
      }

      id = R.id.ega_appointment_doctor_field;
      TextInputLayout egaAppointmentDoctorField = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDoctorField == null) {
        break missingId;
      }

      // The edit view is searched from rootView like every other id, not from the wrapper found
      // just above.
      id = R.id.ega_appointment_doctor_field_edit;
      TextInputEditText egaAppointmentDoctorFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentDoctorFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_appointment_note_field;
      TextInputLayout egaAppointmentNoteField = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentNoteField == null) {
        break missingId;
      }

      id = R.id.ega_appointment_note_field_edit;
      TextInputEditText egaAppointmentNoteFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentNoteFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_appointment_optional_information_container;
      LinearLayout egaAppointmentOptionalInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentOptionalInformationContainer == null) {
        break missingId;
      }

      id = R.id.ega_appointment_summary_container;
      NestedScrollView egaAppointmentSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentSummaryContainer == null) {
        break missingId;
      }

      id = R.id.ega_appointment_time_edit;
      HuiFsTimeInput egaAppointmentTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentTimeEdit == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all nine children were found.
      id = R.id.ega_appointment_type_field;
      HuiFsPickerSingleField egaAppointmentTypeField = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentTypeField == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top view; another type throws ClassCastException even
      // after all lookups have succeeded.
      return new EgaAppointmentSummaryBinding((LinearLayout) rootView, egaAppointmentDateEdit,
          egaAppointmentDoctorField, egaAppointmentDoctorFieldEdit, egaAppointmentNoteField,
          egaAppointmentNoteFieldEdit, egaAppointmentOptionalInformationContainer,
          egaAppointmentSummaryContainer, egaAppointmentTimeEdit, egaAppointmentTypeField);
    }
    // For example, if the note edit view is missing but everything before it exists, the block is
    // left with id set to R.id.ega_appointment_note_field_edit, and the later time and type checks
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
