/*
 * Wraps the select-text layout, whose root is a TextInputLayout, and has no child views to look
 * up. Both inflate methods inflate that root without attaching it, optionally add it to a parent,
 * and pass it to bind. bind checks for null and casts the root.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_fs_select_text.xml.*/
public final class EgaHuiFsSelectTextBinding implements ViewBinding {
  /**
   * The only view this binding exposes, returned by getRoot.
   */
  @NonNull
  private final TextInputLayout rootView;

  private EgaHuiFsSelectTextBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiFsSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned root is detached, and layout params from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiFsSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated root, not parent, comes back.
    View root = inflater.inflate(R.layout.ega_hui_fs_select_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiFsSelectTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the given root is not a TextInputLayout.
    return new EgaHuiFsSelectTextBinding((TextInputLayout) rootView);
  }
}
