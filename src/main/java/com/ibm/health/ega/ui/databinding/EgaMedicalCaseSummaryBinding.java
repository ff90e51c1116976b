/*
 * Binds the medical case summary form: a NestedScrollView root with a note field and a title
 * field. Each field is bound twice, once as its TextInputLayout wrapper and once as its editable
 * text child. inflate builds the tree from the layout resource and passes it to bind. bind looks
 * up the four views in order, casts the root and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;

public final class EgaMedicalCaseSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The wrapper and its edit child are separate views with separate ids. Code that sets errors or
   * hints uses the wrapper, and code that reads or writes text uses the matching edit field.
   */
  @NonNull
  public final TextInputLayout egaMedicalCaseNoteField;

  @NonNull
  public final TextInputEditText egaMedicalCaseNoteFieldEdit;

  @NonNull
  public final TextInputLayout egaMedicalCaseTitleField;

  @NonNull
  public final TextInputEditText egaMedicalCaseTitleFieldEdit;

  /**
   * The constructor is private, so instances exist only after bind has found all four views.
   */
  private EgaMedicalCaseSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout egaMedicalCaseNoteField,
      @NonNull TextInputEditText egaMedicalCaseNoteFieldEdit,
      @NonNull TextInputLayout egaMedicalCaseTitleField,
      @NonNull TextInputEditText egaMedicalCaseTitleFieldEdit) {
    this.rootView = rootView;
    this.egaMedicalCaseNoteField = egaMedicalCaseNoteField;
    this.egaMedicalCaseNoteFieldEdit = egaMedicalCaseNoteFieldEdit;
    this.egaMedicalCaseTitleField = egaMedicalCaseTitleField;
    this.egaMedicalCaseTitleFieldEdit = egaMedicalCaseTitleFieldEdit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the scroll view layout params that match
    // the container.
    View root = inflater.inflate(R.layout.ega_medical_case_summary, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseSummaryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is note wrapper, note edit, title wrapper, title edit. If the note edit and the
      // title wrapper were both missing, the exception would name the note edit id, because the
      // search stops at the first null.
      id = R.id.ega_medical_case_note_field;
      TextInputLayout egaMedicalCaseNoteField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseNoteField == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_note_field_edit;
      TextInputEditText egaMedicalCaseNoteFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseNoteFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_title_field;
      TextInputLayout egaMedicalCaseTitleField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseTitleField == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_title_field_edit;
      TextInputEditText egaMedicalCaseTitleFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseTitleFieldEdit == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a wrong root type is reported only when all four
      // fields exist.
      return new EgaMedicalCaseSummaryBinding((NestedScrollView) rootView,
          egaMedicalCaseNoteField, egaMedicalCaseNoteFieldEdit, egaMedicalCaseTitleField,
          egaMedicalCaseTitleFieldEdit);
    }
    // id still holds the lookup that returned null, and its resource name is included in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
