/*
 * Gives typed access to a layout whose root is a HuiSectionTitle, used both as the root and as
 * egaConditionDiagnosisTitle. inflate builds the tree and passes it to bind. bind does no id
 * lookups and only checks and casts the root.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiSectionTitle;

public final class EgaConditionSectionFurtherDiagnosesTitleBinding implements ViewBinding {
  @NonNull
  private final HuiSectionTitle rootView;

  @NonNull
  public final HuiSectionTitle egaConditionDiagnosisTitle;

  private EgaConditionSectionFurtherDiagnosesTitleBinding(@NonNull HuiSectionTitle rootView,
      @NonNull HuiSectionTitle egaConditionDiagnosisTitle) {
    this.rootView = rootView;
    this.egaConditionDiagnosisTitle = egaConditionDiagnosisTitle;
  }

  @Override
  @NonNull
  public HuiSectionTitle getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaConditionSectionFurtherDiagnosesTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConditionSectionFurtherDiagnosesTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. With attachToParent true, it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.ega_condition_section_further_diagnoses_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConditionSectionFurtherDiagnosesTitleBinding bind(@NonNull View rootView) {
    // Null is rejected with an exception naming the parameter, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    HuiSectionTitle egaConditionDiagnosisTitle = (HuiSectionTitle) rootView;

    return new EgaConditionSectionFurtherDiagnosesTitleBinding((HuiSectionTitle) rootView,
        egaConditionDiagnosisTitle);
  }
}
