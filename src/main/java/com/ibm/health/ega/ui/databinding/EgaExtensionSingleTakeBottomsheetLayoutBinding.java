/*
 * Binds the single-take bottom sheet layout, giving typed access to an intake count text field, a
 * TextInputLayout and a unit picker. inflate loads the layout and passes its root to bind. bind
 * takes the root as egaHuiBottomSheet, resolves the three children in order and builds the object.
 * If a child is absent, it throws a NullPointerException that names the first id it could not
 * find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsPickerSingleField;

public final class EgaExtensionSingleTakeBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  /**
   * Found by its own id, separately from egaIntakeCountLayout; bind does not check how the two
   * views are nested.
   */
  @NonNull
  public final TextInputEditText egaIntakeCount;

  @NonNull
  public final TextInputLayout egaIntakeCountLayout;

  @NonNull
  public final HuiFsPickerSingleField egaIntakeUnit;

  private EgaExtensionSingleTakeBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout egaHuiBottomSheet, @NonNull TextInputEditText egaIntakeCount,
      @NonNull TextInputLayout egaIntakeCountLayout,
      @NonNull HuiFsPickerSingleField egaIntakeUnit) {
    this.rootView = rootView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.egaIntakeCount = egaIntakeCount;
    this.egaIntakeCountLayout = egaIntakeCountLayout;
    this.egaIntakeUnit = egaIntakeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaExtensionSingleTakeBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaExtensionSingleTakeBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind needs, and addView
    // attaches it when asked. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.ega_extension_single_take_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaExtensionSingleTakeBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup; a root that is not a ConstraintLayout throws a
      // ClassCastException here, before any child is checked.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      // Checked in the order count, count layout, unit; with both count views missing, the message
      // names ega_intake_count.
      id = R.id.ega_intake_count;
      TextInputEditText egaIntakeCount = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeCount == null) {
        break missingId;
      }

      id = R.id.ega_intake_count_layout;
      TextInputLayout egaIntakeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeCountLayout == null) {
        break missingId;
      }

      id = R.id.ega_intake_unit;
      HuiFsPickerSingleField egaIntakeUnit = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeUnit == null) {
        break missingId;
      }

      return new EgaExtensionSingleTakeBottomsheetLayoutBinding((ConstraintLayout) rootView,
          egaHuiBottomSheet, egaIntakeCount, egaIntakeCountLayout, egaIntakeUnit);
    }
    // For example, a layout without a unit picker passes the first two checks and breaks here with
    // id set to ega_intake_unit, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
