/*
 * Binds the anamnesis selection row layout, whose root is itself a HuiFsPickerSingleField, so no
 * child lookup is needed. bind checks the root for null and casts it. The public field and getRoot
 * then return the same view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsPickerSingleField;

public final class EgaAnamnesisSelectionRowBinding implements ViewBinding {
  @NonNull
  private final HuiFsPickerSingleField rootView;

  @NonNull
  public final HuiFsPickerSingleField egaAnamnesisInputField;

  private EgaAnamnesisSelectionRowBinding(@NonNull HuiFsPickerSingleField rootView,
      @NonNull HuiFsPickerSingleField egaAnamnesisInputField) {
    this.rootView = rootView;
    this.egaAnamnesisInputField = egaAnamnesisInputField;
  }

  @Override
  @NonNull
  public HuiFsPickerSingleField getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisSelectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the picker itself. addView attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_anamnesis_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisSelectionRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Field and root are the same object. A root of another type throws ClassCastException here
    // instead of a missing-view error.
    HuiFsPickerSingleField egaAnamnesisInputField = (HuiFsPickerSingleField) rootView;

    return new EgaAnamnesisSelectionRowBinding((HuiFsPickerSingleField) rootView,
        egaAnamnesisInputField);
  }
}
