/*
 * Binds a ConstraintLayout-rooted scan layout to a barcode view and to a nested binding for an
 * included bottom bar. bind first finds the bottom bar's root by id and hands it to
 * EgaBottombarBinding.bind, which resolves that bar's own children. Only then does it look up the
 * barcode view, so a missing view at either level surfaces as an exception.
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
import com.ibm.health.ega.ui.common.scanning.EgaBarcodeViewFotoApparat;
import com.ibm.health.ui.databinding.EgaBottombarBinding;

public final class EgaMedicationScanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the bar view itself; the bar's root view is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final EgaBottombarBinding egaBottombar;

  @NonNull
  public final EgaBarcodeViewFotoApparat egaMedicationBarcodeView;

  private EgaMedicationScanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EgaBottombarBinding egaBottombar,
      @NonNull EgaBarcodeViewFotoApparat egaMedicationBarcodeView) {
    this.rootView = rootView;
    this.egaBottombar = egaBottombar;
    this.egaMedicationBarcodeView = egaMedicationBarcodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_medication_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationScanFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ega_bottombar;
      // Typed as a plain View because only the nested binding needs its concrete type.
      View egaBottombar = ViewBindings.findChildViewById(rootView, id);
      if (egaBottombar == null) {
        break missingId;
      }
      // Runs before the barcode lookup, so any exception from the nested bind propagates
      // unchanged, ahead of the barcode view check and this method's own missing-id message.
      EgaBottombarBinding binding_egaBottombar = EgaBottombarBinding.bind(egaBottombar);

      id = R.id.ega_medication_barcode_view;
      EgaBarcodeViewFotoApparat egaMedicationBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationBarcodeView == null) {
        break missingId;
      }

      return new EgaMedicationScanFragmentBinding((ConstraintLayout) rootView, binding_egaBottombar,
          egaMedicationBarcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
