/*
 * Wraps the ega_immunization_tab_empty_view layout, whose root is a HuiEmptyList, in a ViewBinding
 * with no child references. Callers either inflate the layout through it or bind a view that is
 * already inflated, and getRoot returns that same root.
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

public final class EgaImmunizationTabEmptyViewBinding implements ViewBinding {
  @NonNull
  private final HuiEmptyList rootView;

  private EgaImmunizationTabEmptyViewBinding(@NonNull HuiEmptyList rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public HuiEmptyList getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout params;
    // attaching is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_immunization_tab_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationTabEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a HuiEmptyList.
    return new EgaImmunizationTabEmptyViewBinding((HuiEmptyList) rootView);
  }
}
