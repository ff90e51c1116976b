/*
 * Binds a layout whose only bound view is its root empty-list widget. inflate builds the tree from
 * the layout resource, optionally attaches it to a parent and hands it to bind, which casts the
 * root into a new binding. There are no child lookups, so bind fails only on a null root or a root
 * of the wrong type.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiEmptyList;

public final class EgaMedicalCaseEmptyBinding implements ViewBinding {
  @NonNull
  private final HuiEmptyList rootView;

  private EgaMedicalCaseEmptyBinding(@NonNull HuiEmptyList rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiEmptyList getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_medical_case_empty, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at runtime, so a null root is checked
    // here and reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a HuiEmptyList.
    return new EgaMedicalCaseEmptyBinding((HuiEmptyList) rootView);
  }
}
