package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;

/**
 * View binding for the `ega_anamnesis_input_row` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisInputRowBinding implements ViewBinding {
  /**
   * The TextInputLayout is the layout root, and no child views are exposed.
   */
  @NonNull
  private final TextInputLayout rootView;

  private EgaAnamnesisInputRowBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisInputRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done separately, so the TextInputLayout
    // root is returned for binding.
    View root = inflater.inflate(R.layout.ega_anamnesis_input_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child lookups, so a null root is the only failure checked before the cast.
   */
  @NonNull
  public static EgaAnamnesisInputRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextInputLayout.
    return new EgaAnamnesisInputRowBinding((TextInputLayout) rootView);
  }
}
