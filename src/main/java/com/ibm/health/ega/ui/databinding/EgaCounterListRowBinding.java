/*
 * Wraps the ega_counter_list_row layout, whose root is itself a HuiCounterListPicker with no child
 * lookups, so the binding only holds and returns that root. inflate builds the row and passes it
 * to bind, or callers bind a row view they already have.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiCounterListPicker;

public final class EgaCounterListRowBinding implements ViewBinding {
  @NonNull
  private final HuiCounterListPicker rootView;

  private EgaCounterListRowBinding(@NonNull HuiCounterListPicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiCounterListPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCounterListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCounterListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ega_counter_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCounterListRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a HuiCounterListPicker.
    return new EgaCounterListRowBinding((HuiCounterListPicker) rootView);
  }
}
