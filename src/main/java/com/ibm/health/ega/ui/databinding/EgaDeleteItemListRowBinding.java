/*
 * Wraps the ega_delete_item_list_row layout, whose root is itself a HuiLabelContainer with no
 * child lookups, so the binding only stores and returns that root. inflate builds the row and
 * passes it to bind, or callers bind an existing row view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiLabelContainer;

public final class EgaDeleteItemListRowBinding implements ViewBinding {
  @NonNull
  private final HuiLabelContainer rootView;

  private EgaDeleteItemListRowBinding(@NonNull HuiLabelContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiLabelContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDeleteItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDeleteItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.ega_delete_item_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDeleteItemListRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a HuiLabelContainer.
    return new EgaDeleteItemListRowBinding((HuiLabelContainer) rootView);
  }
}
