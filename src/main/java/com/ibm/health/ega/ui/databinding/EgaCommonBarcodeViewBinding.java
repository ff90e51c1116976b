/*
 * Binds the ega_common_barcode_view layout, whose root is a FrameLayout. It exposes a settings
 * button, a BarcodeView and a ViewfinderView from the journeyapps barcode scanner library, a
 * rounded-corner status layout, and a LinearLayout for the permission-denied state. inflate
 * creates the tree and hands it to bind. bind resolves all five children in a fixed order, and
 * every field is required: a layout lacking any of them makes bind throw a NullPointerException
 * with that id's resource name. The root is exposed only through getRoot.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.common.scanning.EgaRoundedCornerTextLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

public final class EgaCommonBarcodeViewBinding implements ViewBinding {
  /**
   * Unlike the list bindings, the root has no field of its own and is reachable only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton egaAppSettingsLink;

  @NonNull
  public final BarcodeView egaBarcodeView;

  /**
   * Typed as EgaRoundedCornerTextLayout, so the layout's view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final EgaRoundedCornerTextLayout egaBarcodeViewStatus;

  /**
   * Looked up like the others, so it must exist in the layout even when it is not shown.
   */
  @NonNull
  public final LinearLayout egaPermissionDeniedView;

  @NonNull
  public final ViewfinderView egaViewfinderView;

  private EgaCommonBarcodeViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton egaAppSettingsLink, @NonNull BarcodeView egaBarcodeView,
      @NonNull EgaRoundedCornerTextLayout egaBarcodeViewStatus,
      @NonNull LinearLayout egaPermissionDeniedView, @NonNull ViewfinderView egaViewfinderView) {
    this.rootView = rootView;
    this.egaAppSettingsLink = egaAppSettingsLink;
    this.egaBarcodeView = egaBarcodeView;
    this.egaBarcodeViewStatus = egaBarcodeViewStatus;
    this.egaPermissionDeniedView = egaPermissionDeniedView;
    this.egaViewfinderView = egaViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonBarcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonBarcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_barcode_view, parent, false);
    // Needs a non-null parent when true. The view is added after inflation rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonBarcodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order. The first null result skips to the error below with id still
    // holding that lookup's value.
    missingId: {
      id = R.id.ega_app_settings_link;
      AppCompatButton egaAppSettingsLink = ViewBindings.findChildViewById(rootView, id);
      if (egaAppSettingsLink == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view;
      BarcodeView egaBarcodeView = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeView == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view_status;
      EgaRoundedCornerTextLayout egaBarcodeViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeViewStatus == null) {
        break missingId;
      }

      id = R.id.ega_permission_denied_view;
      LinearLayout egaPermissionDeniedView = ViewBindings.findChildViewById(rootView, id);
      if (egaPermissionDeniedView == null) {
        break missingId;
      }

      id = R.id.ega_viewfinder_view;
      ViewfinderView egaViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (egaViewfinderView == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after every child was found.
      return new EgaCommonBarcodeViewBinding((FrameLayout) rootView, egaAppSettingsLink,
          egaBarcodeView, egaBarcodeViewStatus, egaPermissionDeniedView, egaViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
