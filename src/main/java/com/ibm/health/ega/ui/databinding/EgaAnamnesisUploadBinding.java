/*
 * Binds the anamnesis upload layout. inflate builds R.layout.ega_anamnesis_upload and passes the
 * tree to bind, which finds the single Lottie animation child by id and pairs it with the
 * LinearLayout root. If that child is absent, bind throws a NullPointerException naming its
 * resource instead of returning a partial binding.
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

public final class EgaAnamnesisUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView egaAnamnesisUploadGraphic;

  private EgaAnamnesisUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView egaAnamnesisUploadGraphic) {
    this.rootView = rootView;
    this.egaAnamnesisUploadGraphic = egaAnamnesisUploadGraphic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent for layout parameters only, and the addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_anamnesis_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_upload_graphic;
      LottieAnimationView egaAnamnesisUploadGraphic = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisUploadGraphic == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top view; any other type throws ClassCastException
      // here.
      return new EgaAnamnesisUploadBinding((LinearLayout) rootView, egaAnamnesisUploadGraphic);
    }
    // With only one lookup, reaching this point means the upload graphic was missing, so id is
    // R.id.ega_anamnesis_upload_graphic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
