package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

/**
 * View binding for the `ega_anamnesis_getandsavequestionnaire_fragment` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisGetandsavequestionnaireFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EgaAnamnesisGetandsavequestionnaireFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisGetandsavequestionnaireFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisGetandsavequestionnaireFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done separately, so the LinearLayout
    // root is what gets bound.
    View root = inflater.inflate(R.layout.ega_anamnesis_getandsavequestionnaire_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This binding exposes no child views, so binding only checks the root and casts it.
   */
  @NonNull
  public static EgaAnamnesisGetandsavequestionnaireFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new EgaAnamnesisGetandsavequestionnaireFragmentBinding((LinearLayout) rootView);
  }
}
