/*
 * Binds the ega_medication_edit layout by its root alone. No child view gets a field, so bind does
 * no id lookups and only checks the root and casts it to ConstraintLayout. Both inflate overloads
 * reach bind the same way as in the other bindings.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

/**
 * This class was automatically generated from layout ega_medication_edit.xml.
 * Do not manually edit.
 */
public final class EgaMedicationEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EgaMedicationEditBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_medication_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationEditBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, and casting null succeeds. This explicit
    // test therefore throws a NullPointerException naming the parameter, instead of letting a null
    // rootView be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type throws ClassCastException at this cast.
    return new EgaMedicationEditBinding((ConstraintLayout) rootView);
  }
}
