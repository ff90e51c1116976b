/*
 * Wraps the document viewer layout in a typed holder: inflate builds the view tree and passes its
 * root to bind, which finds the one zoomable image view and stores it with the root. bind can also
 * wrap a tree that was inflated elsewhere.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ibm.health.ega.ui.R;

public final class EgaDocumentActivityDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView egaImageView;

  private EgaDocumentActivityDocumentViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView egaImageView) {
    this.rootView = rootView;
    this.egaImageView = egaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentActivityDocumentViewerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentActivityDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attach stays false so
    // the inflater returns the layout root itself. Attaching happens by hand below, so a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.ega_document_activity_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentActivityDocumentViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a failed lookup leaves the id of the absent view in it. The
    // code after this block reads that id to build the exception message.
    missingId: {
      id = R.id.ega_image_view;
      SubsamplingScaleImageView egaImageView = ViewBindings.findChildViewById(rootView, id);
      if (egaImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new EgaDocumentActivityDocumentViewerBinding((ConstraintLayout) rootView, egaImageView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
