/*
 * Binds the ega_common_list_row layout, whose only view is an HuiFsListPicker root. inflate builds
 * it and passes it to bind, which checks for null and casts.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsListPicker;

public final class EgaCommonListRowBinding implements ViewBinding {
  @NonNull
  private final HuiFsListPicker rootView;

  private EgaCommonListRowBinding(@NonNull HuiFsListPicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiFsListPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since there are no children to look up, bind only validates and casts the root.
    return bind(root);
  }

  @NonNull
  public static EgaCommonListRowBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null succeeds, so without this check
    // a null root would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HuiFsListPicker throws a ClassCastException.
    return new EgaCommonListRowBinding((HuiFsListPicker) rootView);
  }
}
