/*
 * Binds a summary-row layout merged into a parent supplied by the caller; it exposes no child
 * views, only the root. inflate attaches the layout's views to the parent and binds that parent,
 * so getRoot returns the parent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

/**
 * Row component for summary information.
 */
public final class EgaCommonDetailviewSummaryRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EgaCommonDetailviewSummaryRowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewSummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null, since the views are attached to parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_common_detailview_summary_row, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewSummaryRowBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EgaCommonDetailviewSummaryRowBinding(rootView);
  }
}
