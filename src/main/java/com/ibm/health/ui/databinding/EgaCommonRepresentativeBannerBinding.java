/*
 * Binds the representative banner layout, whose root is a lone TextView and which has no child
 * views. The inflate overloads inflate it detached, add it to the parent when asked and pass it to
 * bind. bind rejects null and casts the root.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaCommonRepresentativeBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EgaCommonRepresentativeBannerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonRepresentativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonRepresentativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the banner TextView itself,
    // not the parent.
    View root = inflater.inflate(R.layout.ega_common_representative_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonRepresentativeBannerBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this check is what turns a null root into a clear exception
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than TextView fails here with ClassCastException.
    return new EgaCommonRepresentativeBannerBinding((TextView) rootView);
  }
}
