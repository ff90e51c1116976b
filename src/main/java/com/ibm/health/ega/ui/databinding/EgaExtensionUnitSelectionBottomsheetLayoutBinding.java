/*
 * Binds the unit-selection bottom sheet layout. inflate loads the layout and passes its root to
 * bind. bind takes the root as egaHuiBottomSheet and resolves the one required single-selectable
 * list, either building the binding or throwing a NullPointerException that names the missing id.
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

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiSingleSelectableList;

public final class EgaExtensionUnitSelectionBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  /**
   * The only child looked up by id; the other two fields both hold the root object.
   */
  @NonNull
  public final HuiSingleSelectableList extensionUnitSelectionList;

  private EgaExtensionUnitSelectionBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout egaHuiBottomSheet,
      @NonNull HuiSingleSelectableList extensionUnitSelectionList) {
    this.rootView = rootView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.extensionUnitSelectionList = extensionUnitSelectionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaExtensionUnitSelectionBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaExtensionUnitSelectionBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root when requested, and throws
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.ega_extension_unit_selection_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaExtensionUnitSelectionBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here, before the list
      // lookup.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      // This is the only lookup, so any NullPointerException from bind names
      // extension_unit_selection_List.
      id = R.id.extension_unit_selection_List;
      HuiSingleSelectableList extensionUnitSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (extensionUnitSelectionList == null) {
        break missingId;
      }

      return new EgaExtensionUnitSelectionBottomsheetLayoutBinding((ConstraintLayout) rootView,
          egaHuiBottomSheet, extensionUnitSelectionList);
    }
    // id can only be the list's id at this point, since no other id is assigned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
