/*
 * Binds a two-picker bottom sheet layout with a FrameLayout root to two NumberPickers, two
 * EgaDividers, a Space and the inner ConstraintLayout sheet. Both inflate paths end in bind, which
 * requires all six views. It checks them in the order bottom divider, bottom view, sheet, top
 * divider, first picker, second picker, and throws on the first one not found. The binding sets no
 * values or ranges on the pickers itself.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.separator.EgaDivider;

public final class EgaHuiTwoRangePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EgaDivider bottomDivider;

  @NonNull
  public final Space bottomView;

  /**
   * A descendant of the FrameLayout root, not the root itself, so it is found by ID like the other
   * children.
   */
  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  @NonNull
  public final EgaDivider epaDividerTop;

  @NonNull
  public final NumberPicker pickerOne;

  @NonNull
  public final NumberPicker pickerTwo;

  private EgaHuiTwoRangePickerBinding(@NonNull FrameLayout rootView,
      @NonNull EgaDivider bottomDivider, @NonNull Space bottomView,
      @NonNull ConstraintLayout egaHuiBottomSheet, @NonNull EgaDivider epaDividerTop,
      @NonNull NumberPicker pickerOne, @NonNull NumberPicker pickerTwo) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomView = bottomView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.epaDividerTop = epaDividerTop;
    this.pickerOne = pickerOne;
    this.pickerTwo = pickerTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiTwoRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's own layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiTwoRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_hui_two_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiTwoRangePickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // For example, if both pickers are absent, id is set to R.id.picker_one and that lookup
    // returns null. The break then skips picker_two, so the message names picker_one only.
    missingId: {
      id = R.id.bottom_divider;
      EgaDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      Space bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ega_hui_bottom_sheet;
      ConstraintLayout egaHuiBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBottomSheet == null) {
        break missingId;
      }

      id = R.id.epa_divider_top;
      EgaDivider epaDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (epaDividerTop == null) {
        break missingId;
      }

      id = R.id.picker_one;
      NumberPicker pickerOne = ViewBindings.findChildViewById(rootView, id);
      if (pickerOne == null) {
        break missingId;
      }

      id = R.id.picker_two;
      NumberPicker pickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (pickerTwo == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all six IDs have resolved, and throws
      // ClassCastException for a root of any other type.
      return new EgaHuiTwoRangePickerBinding((FrameLayout) rootView, bottomDivider, bottomView,
          egaHuiBottomSheet, epaDividerTop, pickerOne, pickerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
