package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;

/**
 * View binding for the `ega_anamnesis_input_date_row` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisInputDateRowBinding implements ViewBinding {
  /**
   * The date input is the layout root, so no child lookups are needed.
   */
  @NonNull
  private final HuiFsDateInput rootView;

  private EgaAnamnesisInputDateRowBinding(@NonNull HuiFsDateInput rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiFsDateInput getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisInputDateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisInputDateRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The inflater does not attach, so the returned view
    // is the date input itself.
    View root = inflater.inflate(R.layout.ega_anamnesis_input_date_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the root is checked, because the layout declares no child views to bind.
   */
  @NonNull
  public static EgaAnamnesisInputDateRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a HuiFsDateInput.
    return new EgaAnamnesisInputDateRowBinding((HuiFsDateInput) rootView);
  }
}
