/*
 * Binds the ega_immunization_tab_item_group_header layout, a bare TextView root with no named
 * children, so the binding holds only that root.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

public final class EgaImmunizationTabItemGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EgaImmunizationTabItemGroupHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationTabItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationTabItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so parent only lends layout params; addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_immunization_tab_item_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationTabItemGroupHeaderBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException naming rootView; a root that is not a TextView
    // instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EgaImmunizationTabItemGroupHeaderBinding((TextView) rootView);
  }
}
