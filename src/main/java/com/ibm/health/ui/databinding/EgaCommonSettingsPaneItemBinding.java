/*
 * Binds a settings pane item layout whose root is a single TextView without child views. The
 * inflate overloads inflate it detached, optionally add it to the parent and pass it to bind. bind
 * checks for null and casts.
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

public final class EgaCommonSettingsPaneItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EgaCommonSettingsPaneItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonSettingsPaneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonSettingsPaneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item TextView itself, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.ega_common_settings_pane_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonSettingsPaneItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new EgaCommonSettingsPaneItemBinding((TextView) rootView);
  }
}
