/*
 * Wraps a layout whose root is a HuiSectionTitle, exposing it both as egaConditionDiagnosisTitle
 * and through getRoot. Both inflate overloads end in bind. bind checks for null and casts the root
 * without searching for children by id.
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

public final class EgaConditionSectionLatestDiagnoseTitleBinding implements ViewBinding {
  @NonNull
  private final HuiSectionTitle rootView;

  @NonNull
  public final HuiSectionTitle egaConditionDiagnosisTitle;

  private EgaConditionSectionLatestDiagnoseTitleBinding(@NonNull HuiSectionTitle rootView,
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
  public static EgaConditionSectionLatestDiagnoseTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConditionSectionLatestDiagnoseTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.ega_condition_section_latest_diagnose_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConditionSectionLatestDiagnoseTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one cast view, so a change made through either field shows in the
    // other.
    HuiSectionTitle egaConditionDiagnosisTitle = (HuiSectionTitle) rootView;

    return new EgaConditionSectionLatestDiagnoseTitleBinding((HuiSectionTitle) rootView,
        egaConditionDiagnosisTitle);
  }
}
