/*
 * Wraps the header-image layout, binding only its LinearLayout root with no child lookups. The
 * inflate methods inflate the root detached, attach it to a parent if asked, and pass it to bind,
 * which checks for null and casts it.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_header_image.xml.*/
public final class EgaHuiHeaderImageBinding implements ViewBinding {
  /**
   * The only reference held, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private EgaHuiHeaderImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, which is what bind casts.
    View root = inflater.inflate(R.layout.ega_hui_header_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiHeaderImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new EgaHuiHeaderImageBinding((LinearLayout) rootView);
  }
}
