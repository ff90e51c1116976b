/*
 * Wraps a layout whose root is a single HuiFsParagraph with no named children, so the holder keeps
 * only that root. The inflate methods inflate the layout and pass the root to bind, which looks up
 * no ids, rejects a null root and casts it.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiFsParagraph;

public final class EngineSettingsInformationSectionDescriptionBinding implements ViewBinding {
  @NonNull
  private final HuiFsParagraph rootView;

  private EngineSettingsInformationSectionDescriptionBinding(@NonNull HuiFsParagraph rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiFsParagraph getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineSettingsInformationSectionDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingsInformationSectionDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.engine_settings_information_section_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingsInformationSectionDescriptionBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView before the cast: casting null succeeds in Java,
    // so without this check a holder whose getRoot returns null would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a HuiFsParagraph.
    return new EngineSettingsInformationSectionDescriptionBinding((HuiFsParagraph) rootView);
  }
}
