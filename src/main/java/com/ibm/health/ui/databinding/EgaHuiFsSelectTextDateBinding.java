/*
 * Wraps the date select-text layout, whose only bound view is its TextInputLayout root. The
 * inflate methods inflate that root detached, add it to the parent when asked, and hand it to
 * bind. bind rejects null and casts the view, so it holds no child references.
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

/** Binding for layout/ega_hui_fs_select_text_date.xml.*/
public final class EgaHuiFsSelectTextDateBinding implements ViewBinding {
  /**
   * The TextInputLayout returned by getRoot; this binding holds no other view reference.
   */
  @NonNull
  private final TextInputLayout rootView;

  private EgaHuiFsSelectTextDateBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiFsSelectTextDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent and false, so the root is created without a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiFsSelectTextDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflated layout root is returned and not the parent.
    View root = inflater.inflate(R.layout.ega_hui_fs_select_text_date, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, and it requires parent to be non-null when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiFsSelectTextDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextInputLayout fails the cast with a ClassCastException.
    return new EgaHuiFsSelectTextDateBinding((TextInputLayout) rootView);
  }
}
