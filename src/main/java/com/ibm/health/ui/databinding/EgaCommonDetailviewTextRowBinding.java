/*
 * Wraps the text-row layout of a detail view, which exposes no child views, so the binding keeps
 * only its root.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaCommonDetailviewTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EgaCommonDetailviewTextRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added directly into parent, which then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_common_detailview_text_row, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewTextRowBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EgaCommonDetailviewTextRowBinding(rootView);
  }
}
