/*
 * Binds a layout whose root is a single TextView with no children, so the root is the whole
 * binding and bind does no id lookups; inflate creates the view and passes it straight to bind.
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

public final class EgaCheckupCheckupsGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EgaCheckupCheckupsGroupHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupCheckupsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupCheckupsGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the TextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.ega_checkup_checkups_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupCheckupsGroupHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is caught here and reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other type throws ClassCastException.
    return new EgaCheckupCheckupsGroupHeaderBinding((TextView) rootView);
  }
}
