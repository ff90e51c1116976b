/*
 * Wraps the medication plan share fragment layout and exposes an image view and a title text view
 * under a ConstraintLayout root. inflate creates the layout and passes its top view to bind, which
 * finds both children by ID and builds the holder, or throws naming the first one not found.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaMedicationPlanShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView medplanDatamatrixImage;

  @NonNull
  public final TextView medplanTitle;

  private EgaMedicationPlanShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView medplanDatamatrixImage, @NonNull TextView medplanTitle) {
    this.rootView = rootView;
    this.medplanDatamatrixImage = medplanDatamatrixImage;
    this.medplanTitle = medplanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so any parent gives only layout params and inflate returns the
    // layout's top view for bind.
    View root = inflater.inflate(R.layout.ega_medication_plan_share_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanShareFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The image is looked up before the title, so if both are missing the message names
    // medplan_datamatrix_image.
    missingId: {
      id = R.id.medplan_datamatrix_image;
      AppCompatImageView medplanDatamatrixImage = ViewBindings.findChildViewById(rootView, id);
      if (medplanDatamatrixImage == null) {
        break missingId;
      }

      id = R.id.medplan_title;
      TextView medplanTitle = ViewBindings.findChildViewById(rootView, id);
      if (medplanTitle == null) {
        break missingId;
      }

      // Reached only when both children are found; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new EgaMedicationPlanShareFragmentBinding((ConstraintLayout) rootView,
          medplanDatamatrixImage, medplanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
