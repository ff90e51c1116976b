/*
 * Wraps the medication plan scan layout and exposes its barcode view under a FrameLayout root.
 * inflate builds the layout and passes its top view to bind, which finds the barcode view by ID
 * and either builds the holder or throws naming that ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.common.scanning.EgaBarcodeViewFotoApparat;

public final class EgaMedicationPlanScanFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EgaBarcodeViewFotoApparat egaMedicationBarcodeView;

  private EgaMedicationPlanScanFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EgaBarcodeViewFotoApparat egaMedicationBarcodeView) {
    this.rootView = rootView;
    this.egaMedicationBarcodeView = egaMedicationBarcodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below when asked, so bind
    // always gets the layout's own top view.
    View root = inflater.inflate(R.layout.ega_medication_plan_scan_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanScanFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Only one child is required, so a failure here always names ega_medication_barcode_view.
    missingId: {
      id = R.id.ega_medication_barcode_view;
      EgaBarcodeViewFotoApparat egaMedicationBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationBarcodeView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of any other type throws ClassCastException.
      return new EgaMedicationPlanScanFragmentBinding((FrameLayout) rootView,
          egaMedicationBarcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
