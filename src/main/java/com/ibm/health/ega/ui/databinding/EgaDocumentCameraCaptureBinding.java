/*
 * Binds the document camera capture layout, a FrameLayout holding a camera preview, a focus view,
 * a zoomable image view and a crop view. inflate builds the tree and hands its root to bind. bind
 * looks up the four children in a fixed order and creates an instance only when all four are
 * found. The first absent view ends the search with a NullPointerException.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.camera.CropView;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public final class EgaDocumentCameraCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusView egaDocumentCameraFocusView;

  @NonNull
  public final CameraView egaDocumentCameraPreview;

  @NonNull
  public final SubsamplingScaleImageView egaDocumentImageView;

  @NonNull
  public final CropView egaDocumentUploadCropView;

  private EgaDocumentCameraCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FocusView egaDocumentCameraFocusView, @NonNull CameraView egaDocumentCameraPreview,
      @NonNull SubsamplingScaleImageView egaDocumentImageView,
      @NonNull CropView egaDocumentUploadCropView) {
    this.rootView = rootView;
    this.egaDocumentCameraFocusView = egaDocumentCameraFocusView;
    this.egaDocumentCameraPreview = egaDocumentCameraPreview;
    this.egaDocumentImageView = egaDocumentImageView;
    this.egaDocumentUploadCropView = egaDocumentUploadCropView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentCameraCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentCameraCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that parent
    // while still returning the root, which bind needs.
    View root = inflater.inflate(R.layout.ega_document_camera_capture, parent, false);
    // addView is called directly on the parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentCameraCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so id holds whichever view
    // was missing. For example, if the preview is absent, the focus view lookup has already passed
    // and id holds R.id.ega_document_camera_preview when the break happens. The message then names
    // the preview.
    missingId: {
      id = R.id.ega_document_camera_focus_view;
      FocusView egaDocumentCameraFocusView = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentCameraFocusView == null) {
        break missingId;
      }

      id = R.id.ega_document_camera_preview;
      CameraView egaDocumentCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentCameraPreview == null) {
        break missingId;
      }

      id = R.id.ega_document_image_view;
      SubsamplingScaleImageView egaDocumentImageView = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentImageView == null) {
        break missingId;
      }

      id = R.id.ega_document_upload_crop_view;
      CropView egaDocumentUploadCropView = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentUploadCropView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so every public field of the new
      // instance is set. The root must be a FrameLayout or the cast throws.
      return new EgaDocumentCameraCaptureBinding((FrameLayout) rootView,
          egaDocumentCameraFocusView, egaDocumentCameraPreview, egaDocumentImageView,
          egaDocumentUploadCropView);
    }
    // getResourceName turns the leftover numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
