/*
 * Binds the ega_common_barcode_view_foto_apparat layout, a FrameLayout variant of the barcode
 * screen built on the Fotoapparat library's CameraView and FocusView. It also holds a settings
 * button, a status layout, a success overlay and a permission-denied LinearLayout. inflate builds
 * the tree and calls bind. bind resolves six child ids in order and throws a NullPointerException
 * naming the first one absent, so every field of a returned binding is set.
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

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public final class EgaCommonBarcodeViewFotoApparatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton egaAppSettingsLink;

  /**
   * Must be a Fotoapparat FocusView in the layout; no type is checked until the generic lookup
   * assigns it.
   */
  @NonNull
  public final FocusView egaBarcodeViewCameraFocusView;

  @NonNull
  public final CameraView egaBarcodeViewCameraPreview;

  @NonNull
  public final EgaRoundedCornerTextLayout egaBarcodeViewStatus;

  /**
   * Declared as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View egaBarcodeViewSuccessOverlay;

  /**
   * Required, even though it shares its id with the other barcode binding; each layout must
   * contain its own.
   */
  @NonNull
  public final LinearLayout egaPermissionDeniedView;

  private EgaCommonBarcodeViewFotoApparatBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton egaAppSettingsLink,
      @NonNull FocusView egaBarcodeViewCameraFocusView,
      @NonNull CameraView egaBarcodeViewCameraPreview,
      @NonNull EgaRoundedCornerTextLayout egaBarcodeViewStatus,
      @NonNull View egaBarcodeViewSuccessOverlay,
      @NonNull LinearLayout egaPermissionDeniedView) {
    this.rootView = rootView;
    this.egaAppSettingsLink = egaAppSettingsLink;
    this.egaBarcodeViewCameraFocusView = egaBarcodeViewCameraFocusView;
    this.egaBarcodeViewCameraPreview = egaBarcodeViewCameraPreview;
    this.egaBarcodeViewStatus = egaBarcodeViewStatus;
    this.egaBarcodeViewSuccessOverlay = egaBarcodeViewSuccessOverlay;
    this.egaPermissionDeniedView = egaPermissionDeniedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonBarcodeViewFotoApparatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonBarcodeViewFotoApparatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens through addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_common_barcode_view_foto_apparat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonBarcodeViewFotoApparatBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order. For instance, with only the overlay and the permission
    // view missing, the message names ega_barcode_view_success_overlay, because the search stops
    // there.
    missingId: {
      id = R.id.ega_app_settings_link;
      AppCompatButton egaAppSettingsLink = ViewBindings.findChildViewById(rootView, id);
      if (egaAppSettingsLink == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view_camera_focus_view;
      FocusView egaBarcodeViewCameraFocusView = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeViewCameraFocusView == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view_camera_preview;
      CameraView egaBarcodeViewCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeViewCameraPreview == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view_status;
      EgaRoundedCornerTextLayout egaBarcodeViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeViewStatus == null) {
        break missingId;
      }

      id = R.id.ega_barcode_view_success_overlay;
      View egaBarcodeViewSuccessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (egaBarcodeViewSuccessOverlay == null) {
        break missingId;
      }

      id = R.id.ega_permission_denied_view;
      LinearLayout egaPermissionDeniedView = ViewBindings.findChildViewById(rootView, id);
      if (egaPermissionDeniedView == null) {
        break missingId;
      }

      // The root is cast last. A non-FrameLayout root throws a ClassCastException even when all
      // children are present.
      return new EgaCommonBarcodeViewFotoApparatBinding((FrameLayout) rootView, egaAppSettingsLink,
          egaBarcodeViewCameraFocusView, egaBarcodeViewCameraPreview, egaBarcodeViewStatus,
          egaBarcodeViewSuccessOverlay, egaPermissionDeniedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
