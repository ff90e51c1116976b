/*
 * Binds the bottom controls row of a bottom sheet: a floating action button, a right image button,
 * an optional back icon and two plain views. The row's root is a ConstraintLayout, which is also
 * exposed as the bottom view field. inflate creates and optionally attaches the layout before
 * calling bind, and bind can also be called on an included row, as the bottom sheet binding does.
 * Any required view that is absent ends binding with a NullPointerException naming its id.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.fab.EgaFloatingActionButton;

public final class EgaHuiBottomSheetButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View egaHuiBottomBackground;

  @NonNull
  public final EgaFloatingActionButton egaHuiBottomSheetActionButton;

  /**
   * Optional: null when the row's layout has no view with this id.
   */
  @Nullable
  public final ImageView egaHuiBottomSheetBack;

  /**
   * The root itself, not a child view.
   */
  @NonNull
  public final ConstraintLayout egaHuiBottomSheetBottomView;

  @NonNull
  public final ImageView egaHuiBottomSheetRightButton;

  @NonNull
  public final View egaHuiBottomSpace;

  private EgaHuiBottomSheetButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View egaHuiBottomBackground,
      @NonNull EgaFloatingActionButton egaHuiBottomSheetActionButton,
      @Nullable ImageView egaHuiBottomSheetBack,
      @NonNull ConstraintLayout egaHuiBottomSheetBottomView,
      @NonNull ImageView egaHuiBottomSheetRightButton, @NonNull View egaHuiBottomSpace) {
    this.rootView = rootView;
    this.egaHuiBottomBackground = egaHuiBottomBackground;
    this.egaHuiBottomSheetActionButton = egaHuiBottomSheetActionButton;
    this.egaHuiBottomSheetBack = egaHuiBottomSheetBack;
    this.egaHuiBottomSheetBottomView = egaHuiBottomSheetBottomView;
    this.egaHuiBottomSheetRightButton = egaHuiBottomSheetRightButton;
    this.egaHuiBottomSpace = egaHuiBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false gives the row the parent's layout params.
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static EgaHuiBottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_hui_bottom_sheet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiBottomSheetButtonsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ega_hui_bottom_background;
      View egaHuiBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomBackground == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_sheet_action_button;
      EgaFloatingActionButton egaHuiBottomSheetActionButton = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetActionButton == null) {
        break missingId;
      }

      // Left unchecked, so an absent back icon binds as null instead of failing.
      id = R.id.ega_hui_bottom_sheet_back;
      ImageView egaHuiBottomSheetBack = ViewBindings.findChildViewById(rootView, id);

      // Cast rather than looked up, because this id belongs to the root; a root of another class
      // throws a ClassCastException here.
      ConstraintLayout egaHuiBottomSheetBottomView = (ConstraintLayout) rootView;

      id = R.id.ega_hui_bottom_sheet_right_button;
      ImageView egaHuiBottomSheetRightButton = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheetRightButton == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_space;
      View egaHuiBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSpace == null) {
        break missingId;
      }

      return new EgaHuiBottomSheetButtonsBinding((ConstraintLayout) rootView,
          egaHuiBottomBackground, egaHuiBottomSheetActionButton, egaHuiBottomSheetBack,
          egaHuiBottomSheetBottomView, egaHuiBottomSheetRightButton, egaHuiBottomSpace);
    }
    // id still holds the first required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
