/*
 * Wraps the engine_hui_notifications_month layout, whose root is a TextView and which has no child
 * fields. Callers reach the text only through getRoot.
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
 * The type Engine hui notifications month binding.
 */
public final class EngineHuiNotificationsMonthBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EngineHuiNotificationsMonthBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiNotificationsMonthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiNotificationsMonthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.engine_hui_notifications_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiNotificationsMonthBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because bind has no id lookup that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new EngineHuiNotificationsMonthBinding((TextView) rootView);
  }
}
