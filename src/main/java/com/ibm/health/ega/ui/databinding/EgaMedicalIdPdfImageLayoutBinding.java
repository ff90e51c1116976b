/*
 * Binds a small layout whose FrameLayout root contains a single ImageView, exposed as a final
 * field. inflate builds the tree from the PDF image layout and passes the root to bind. bind
 * checks that the image view exists, then casts the root and builds the binding.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaMedicalIdPdfImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView egaMedicalIdPdfImage;

  private EgaMedicalIdPdfImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView egaMedicalIdPdfImage) {
    this.rootView = rootView;
    this.egaMedicalIdPdfImage = egaMedicalIdPdfImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalIdPdfImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalIdPdfImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for the FrameLayout cast in bind;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.ega_medical_id_pdf_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalIdPdfImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the exception below can only name this id.
      id = R.id.ega_medical_id_pdf_image;
      ImageView egaMedicalIdPdfImage = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdPdfImage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view given to bind is a FrameLayout.
      return new EgaMedicalIdPdfImageLayoutBinding((FrameLayout) rootView, egaMedicalIdPdfImage);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
