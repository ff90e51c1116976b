/*
 * Wraps a layout made of a single HuiEmptyList that has no child views to find, exposing it
 * through getRoot. bind is also used on included views:
 * EgaPractitionerPractitionersFragmentBinding calls it for its empty-list child.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiEmptyList;

public final class EgaPractitionerEmptyViewBinding implements ViewBinding {
  @NonNull
  private final HuiEmptyList rootView;

  private EgaPractitionerEmptyViewBinding(@NonNull HuiEmptyList rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiEmptyList getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is, and a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.ega_practitioner_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerEmptyViewBinding bind(@NonNull View rootView) {
    // A null root fails here by name, and a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so a view that is not a HuiEmptyList throws
    // ClassCastException.
    return new EgaPractitionerEmptyViewBinding((HuiEmptyList) rootView);
  }
}
