/*
 * Wraps the ega_loading_dialog layout, whose root is a FrameLayout, in a binding object. inflate
 * produces the root, and bind builds the binding from it without any child lookups.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself to FrameLayout, so this field names the
   * container, not a child of it.
   */
  @NonNull
  public final FrameLayout loadingDialogContainer;

  private EgaLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingDialogContainer) {
    this.rootView = rootView;
    this.loadingDialogContainer = loadingDialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaLoadingDialogBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup runs here that would otherwise fail on a null root. A
    // root that is not a FrameLayout fails the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout loadingDialogContainer = (FrameLayout) rootView;

    return new EgaLoadingDialogBinding((FrameLayout) rootView, loadingDialogContainer);
  }
}
