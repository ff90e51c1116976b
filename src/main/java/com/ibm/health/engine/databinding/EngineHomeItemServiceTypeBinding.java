/*
 * Wraps the engine_home_item_service_type layout, whose root is itself the single TextView that
 * shows the service name. bind looks up no children: it casts the root and uses that one object
 * for both rootView and egaTvServiceName.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.engine.R;

/**
 * The type Engine home item service type binding.
 */
public final class EngineHomeItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView egaTvServiceName;

  private EngineHomeItemServiceTypeBinding(@NonNull TextView rootView,
      @NonNull TextView egaTvServiceName) {
    this.rootView = rootView;
    this.egaTvServiceName = egaTvServiceName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHomeItemServiceTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHomeItemServiceTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.engine_home_item_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHomeItemServiceTypeBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast below is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The service-name field and the root are the same view, so changing text or visibility
    // through either one changes the whole item. A root that is not a TextView fails here with
    // ClassCastException.
    TextView egaTvServiceName = (TextView) rootView;

    return new EngineHomeItemServiceTypeBinding((TextView) rootView, egaTvServiceName);
  }
}
