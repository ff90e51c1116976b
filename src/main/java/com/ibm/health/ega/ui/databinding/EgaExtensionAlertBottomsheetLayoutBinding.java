/*
 * Wraps the ega_extension_alert_bottomsheet_layout, a ConstraintLayout root that contains one
 * required info block for the warning text. bind looks up that block by ID and reuses the root
 * itself as the bottom-sheet field, so the missing info block is the only lookup failure possible.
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
import com.ibm.health.ui.HuiInfoBlock;

public final class EgaExtensionAlertBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiInfoBlock egaExtensionAlertWarningText;

  /**
   * Refers to the root ConstraintLayout itself, not a child; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout egaHuiBottomSheet;

  private EgaExtensionAlertBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiInfoBlock egaExtensionAlertWarningText,
      @NonNull ConstraintLayout egaHuiBottomSheet) {
    this.rootView = rootView;
    this.egaExtensionAlertWarningText = egaExtensionAlertWarningText;
    this.egaHuiBottomSheet = egaHuiBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaExtensionAlertBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaExtensionAlertBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; addView below does so on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_extension_alert_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaExtensionAlertBottomsheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_extension_alert_warning_text;
      HuiInfoBlock egaExtensionAlertWarningText = ViewBindings.findChildViewById(rootView, id);
      if (egaExtensionAlertWarningText == null) {
        break missingId;
      }

      // No lookup here: the root is cast and stored as the bottom sheet, so id keeps the warning
      // text's ID. A root of another type throws ClassCastException.
      ConstraintLayout egaHuiBottomSheet = (ConstraintLayout) rootView;

      return new EgaExtensionAlertBottomsheetLayoutBinding((ConstraintLayout) rootView,
          egaExtensionAlertWarningText, egaHuiBottomSheet);
    }
    // Only the warning-text lookup can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
