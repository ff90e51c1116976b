/*
 * Wraps the time select-text layout, whose only bound view is its TextInputLayout root. Both
 * inflate methods create that root detached, attach it to the parent if requested, and then call
 * bind. bind checks for null and casts, without looking up any child views.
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

/** Binding for layout/ega_hui_fs_select_text_time.xml.*/
public final class EgaHuiFsSelectTextTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the only view reference kept.
   */
  @NonNull
  private final TextInputLayout rootView;

  private EgaHuiFsSelectTextTimeBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiFsSelectTextTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiFsSelectTextTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives back the layout root itself, which bind then expects.
    View root = inflater.inflate(R.layout.ega_hui_fs_select_text_time, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiFsSelectTextTimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with a ClassCastException when the root is some other view type.
    return new EgaHuiFsSelectTextTimeBinding((TextInputLayout) rootView);
  }
}
