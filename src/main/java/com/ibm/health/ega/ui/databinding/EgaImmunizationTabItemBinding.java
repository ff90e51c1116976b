/*
 * Binds the ega_immunization_tab_item layout, whose root is a single TextView, and exposes that
 * view both as the root and as egaImmunizationItemName.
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

public final class EgaImmunizationTabItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout root is itself the name text view.
   */
  @NonNull
  public final TextView egaImmunizationItemName;

  private EgaImmunizationTabItemBinding(@NonNull TextView rootView,
      @NonNull TextView egaImmunizationItemName) {
    this.rootView = rootView;
    this.egaImmunizationItemName = egaImmunizationItemName;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_immunization_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationTabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is cast directly, and a root that is not a TextView
    // throws ClassCastException.
    TextView egaImmunizationItemName = (TextView) rootView;

    return new EgaImmunizationTabItemBinding((TextView) rootView, egaImmunizationItemName);
  }
}
