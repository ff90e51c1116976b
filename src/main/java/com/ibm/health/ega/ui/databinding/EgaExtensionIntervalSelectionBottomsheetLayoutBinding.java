/*
 * Binds the interval-selection bottom sheet layout. inflate loads the layout and passes its root
 * to bind. bind takes the root as egaHuiBottomSheet and resolves two required children, a
 * single-selectable list and a section navigation view. A missing child is reported by its
 * resource name through a NullPointerException.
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
import com.ibm.health.ui.HuiSectionNavigationView;
import com.ibm.health.ui.HuiSingleSelectableList;

public final class EgaExtensionIntervalSelectionBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  @NonNull
  public final HuiSingleSelectableList extensionPeriodSelectionList;

  /**
   * Resolved by its own id after the list, so it is only checked once the list has been found.
   */
  @NonNull
  public final HuiSectionNavigationView intakeOtherPeriodNav;

  private EgaExtensionIntervalSelectionBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout egaHuiBottomSheet,
      @NonNull HuiSingleSelectableList extensionPeriodSelectionList,
      @NonNull HuiSectionNavigationView intakeOtherPeriodNav) {
    this.rootView = rootView;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
    this.extensionPeriodSelectionList = extensionPeriodSelectionList;
    this.intakeOtherPeriodNav = intakeOtherPeriodNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaExtensionIntervalSelectionBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaExtensionIntervalSelectionBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; addView does the attaching, so the inflated
    // root, not the parent, reaches bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ega_extension_interval_selection_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaExtensionIntervalSelectionBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws a ClassCastException
      // before any missing child could be reported.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      // Checked first, so if both children are missing the message names
      // extension_period_selection_List, not intake_other_period_nav.
      id = R.id.extension_period_selection_List;
      HuiSingleSelectableList extensionPeriodSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (extensionPeriodSelectionList == null) {
        break missingId;
      }

      id = R.id.intake_other_period_nav;
      HuiSectionNavigationView intakeOtherPeriodNav = ViewBindings.findChildViewById(rootView, id);
      if (intakeOtherPeriodNav == null) {
        break missingId;
      }

      return new EgaExtensionIntervalSelectionBottomsheetLayoutBinding((ConstraintLayout) rootView,
          egaHuiBottomSheet, extensionPeriodSelectionList, intakeOtherPeriodNav);
    }
    // id is whichever of the two ids was assigned just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
