/*
 * Binds the multiple upload layout, a LinearLayout holding one Lottie animation view used as the
 * loading graphic. inflate builds the tree and passes it to bind. bind finds the animation view by
 * id and returns a holder, or throws a NullPointerException naming the id if it is absent.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ega.ui.R;

public final class EgaDocumentMultipleUploadFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView egaMultiUploadLoadingGraphic;

  private EgaDocumentMultipleUploadFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView egaMultiUploadLoadingGraphic) {
    this.rootView = rootView;
    this.egaMultiUploadLoadingGraphic = egaMultiUploadLoadingGraphic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentMultipleUploadFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentMultipleUploadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag check that follows.
    View root = inflater.inflate(R.layout.ega_document_multiple_upload_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentMultipleUploadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always leaves id at
    // R.id.ega_multi_upload_loading_graphic.
    missingId: {
      id = R.id.ega_multi_upload_loading_graphic;
      LottieAnimationView egaMultiUploadLoadingGraphic = ViewBindings.findChildViewById(rootView, id);
      if (egaMultiUploadLoadingGraphic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and throws if the layout root is another type.
      return new EgaDocumentMultipleUploadFragmentBinding((LinearLayout) rootView,
          egaMultiUploadLoadingGraphic);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
