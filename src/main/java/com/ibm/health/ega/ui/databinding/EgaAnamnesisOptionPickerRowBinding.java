package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsOptionPicker;

/**
 * View binding for the `ega_anamnesis_option_picker_row` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisOptionPickerRowBinding implements ViewBinding {
  /**
   * The picker is the layout root, so rootView and egaAnamnesisOptionPicker always point to the
   * same object.
   */
  @NonNull
  private final HuiFsOptionPicker rootView;

  @NonNull
  public final HuiFsOptionPicker egaAnamnesisOptionPicker;

  private EgaAnamnesisOptionPickerRowBinding(@NonNull HuiFsOptionPicker rootView,
      @NonNull HuiFsOptionPicker egaAnamnesisOptionPicker) {
    this.rootView = rootView;
    this.egaAnamnesisOptionPicker = egaAnamnesisOptionPicker;
  }

  @Override
  @NonNull
  public HuiFsOptionPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisOptionPickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisOptionPickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The inflater returns the picker root, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.ega_anamnesis_option_picker_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the root is checked, because the picker is the root rather than a child lookup.
   */
  @NonNull
  public static EgaAnamnesisOptionPickerRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a HuiFsOptionPicker.
    HuiFsOptionPicker egaAnamnesisOptionPicker = (HuiFsOptionPicker) rootView;

    // The same view is passed twice, once as the root and once as the picker field.
    return new EgaAnamnesisOptionPickerRowBinding((HuiFsOptionPicker) rootView,
        egaAnamnesisOptionPicker);
  }
}
