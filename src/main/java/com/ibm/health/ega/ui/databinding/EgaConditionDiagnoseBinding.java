/*
 * Binds a layout of five EgaDetailViewTextRow views and an EgaDivider inside a LinearLayout root.
 * bind looks the six children up by id in a fixed order (body site, certainty, divider, text,
 * type, doctor) and stops at the first one missing, so it never returns a partial binding. The
 * root is exposed both through getRoot and as egaDiagnoseLayout. inflate only creates the tree and
 * passes it to bind.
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
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;
import com.ibm.health.ui.separator.EgaDivider;

public final class EgaConditionDiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDiagnosisBodySite;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDiagnosisCertainty;

  /**
   * Unlike the other fields, this is an EgaDivider, so a layout with another view type under this
   * id fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final EgaDivider egaConditionDiagnosisDivider;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDiagnosisText;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDiagnosisType;

  @NonNull
  public final EgaDetailViewTextRow egaConditionDoctor;

  /**
   * Points at the root LinearLayout, not at a child.
   */
  @NonNull
  public final LinearLayout egaDiagnoseLayout;

  private EgaConditionDiagnoseBinding(@NonNull LinearLayout rootView,
      @NonNull EgaDetailViewTextRow egaConditionDiagnosisBodySite,
      @NonNull EgaDetailViewTextRow egaConditionDiagnosisCertainty,
      @NonNull EgaDivider egaConditionDiagnosisDivider,
      @NonNull EgaDetailViewTextRow egaConditionDiagnosisText,
      @NonNull EgaDetailViewTextRow egaConditionDiagnosisType,
      @NonNull EgaDetailViewTextRow egaConditionDoctor, @NonNull LinearLayout egaDiagnoseLayout) {
    this.rootView = rootView;
    this.egaConditionDiagnosisBodySite = egaConditionDiagnosisBodySite;
    this.egaConditionDiagnosisCertainty = egaConditionDiagnosisCertainty;
    this.egaConditionDiagnosisDivider = egaConditionDiagnosisDivider;
    this.egaConditionDiagnosisText = egaConditionDiagnosisText;
    this.egaConditionDiagnosisType = egaConditionDiagnosisType;
    this.egaConditionDoctor = egaConditionDoctor;
    this.egaDiagnoseLayout = egaDiagnoseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaConditionDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConditionDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which then only provides layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_condition_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConditionDiagnoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Trace: if body site, certainty and divider are found but the text row is absent, id is
    // R.id.ega_condition_diagnosis_text at the break, and the type and doctor rows are never
    // searched.
    missingId: {
      id = R.id.ega_condition_diagnosis_body_site;
      // findChildViewById returns null when no child of rootView carries the id.
      EgaDetailViewTextRow egaConditionDiagnosisBodySite = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDiagnosisBodySite == null) {
        break missingId;
      }

      id = R.id.ega_condition_diagnosis_certainty;
      EgaDetailViewTextRow egaConditionDiagnosisCertainty = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDiagnosisCertainty == null) {
        break missingId;
      }

      id = R.id.ega_condition_diagnosis_divider;
      EgaDivider egaConditionDiagnosisDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDiagnosisDivider == null) {
        break missingId;
      }

      id = R.id.ega_condition_diagnosis_text;
      EgaDetailViewTextRow egaConditionDiagnosisText = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDiagnosisText == null) {
        break missingId;
      }

      id = R.id.ega_condition_diagnosis_type;
      EgaDetailViewTextRow egaConditionDiagnosisType = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDiagnosisType == null) {
        break missingId;
      }

      id = R.id.ega_condition_doctor;
      EgaDetailViewTextRow egaConditionDoctor = ViewBindings.findChildViewById(rootView, id);
      if (egaConditionDoctor == null) {
        break missingId;
      }

      // Taken from rootView directly because the root is not among its own children. The cast
      // fails if the root is not a LinearLayout.
      LinearLayout egaDiagnoseLayout = (LinearLayout) rootView;

      return new EgaConditionDiagnoseBinding((LinearLayout) rootView, egaConditionDiagnosisBodySite,
          egaConditionDiagnosisCertainty, egaConditionDiagnosisDivider, egaConditionDiagnosisText,
          egaConditionDiagnosisType, egaConditionDoctor, egaDiagnoseLayout);
    }
    // Only reached after a break. The message carries the resource name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
