/*
 * Binds the engine_main_settings_activity layout: a HuiActionHeaderViewFrame root with a
 * HuiRecyclerView of settings and a TextView for the version. Both inflate overloads end in bind.
 * bind takes the header from the root, then looks up the recycler and the version text by id. It
 * throws a NullPointerException that names the first missing view.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;

/**
 * The type Engine main settings activity binding.
 */
public final class EngineMainSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Same object as rootView, exposed under the header's name.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaMainSettingsHeader;

  @NonNull
  public final HuiRecyclerView egaMainSettingsRecycler;

  @NonNull
  public final TextView egaMainSettingsVersion;

  private EngineMainSettingsActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaMainSettingsHeader,
      @NonNull HuiRecyclerView egaMainSettingsRecycler,
      @NonNull TextView egaMainSettingsVersion) {
    this.rootView = rootView;
    this.egaMainSettingsHeader = egaMainSettingsHeader;
    this.egaMainSettingsRecycler = egaMainSettingsRecycler;
    this.egaMainSettingsVersion = egaMainSettingsVersion;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineMainSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineMainSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the header frame; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.engine_main_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineMainSettingsActivityBinding bind(@NonNull View rootView) {
    // This cast runs before the labelled block, so a root of the wrong type fails with
    // ClassCastException before any lookup runs.
    HuiActionHeaderViewFrame egaMainSettingsHeader = (HuiActionHeaderViewFrame) rootView;

    int id;
    missingId: {
      // For example, if the recycler is found but the version text is not, id ends as the version
      // id and the error names that view.
      id = R.id.ega_main_settings_recycler;
      HuiRecyclerView egaMainSettingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaMainSettingsRecycler == null) {
        break missingId;
      }

      id = R.id.ega_main_settings_version;
      TextView egaMainSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (egaMainSettingsVersion == null) {
        break missingId;
      }

      return new EngineMainSettingsActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaMainSettingsHeader, egaMainSettingsRecycler, egaMainSettingsVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
