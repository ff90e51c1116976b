/*
 * Binds the start teaser layout: a ConstraintLayout root holding a button, an image and a text
 * view. inflate builds the tree from R.layout.ega_timeline_start_teaser and passes the root to
 * bind. bind stores the root as egaTimelineStartTeaser and then looks up the three children in
 * order, throwing an error that names the first one missing. getRoot() and egaTimelineStartTeaser
 * return the same view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaTimelineStartTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot() hold one
   * object.
   */
  @NonNull
  public final ConstraintLayout egaTimelineStartTeaser;

  @NonNull
  public final AppCompatButton egaTimelineStartTeaserButton;

  @NonNull
  public final ImageView egaTimelineStartTeaserImage;

  @NonNull
  public final TextView egaTimelineStartTeaserText;

  private EgaTimelineStartTeaserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout egaTimelineStartTeaser,
      @NonNull AppCompatButton egaTimelineStartTeaserButton,
      @NonNull ImageView egaTimelineStartTeaserImage, @NonNull TextView egaTimelineStartTeaserText) {
    this.rootView = rootView;
    this.egaTimelineStartTeaser = egaTimelineStartTeaser;
    this.egaTimelineStartTeaserButton = egaTimelineStartTeaserButton;
    this.egaTimelineStartTeaserImage = egaTimelineStartTeaserImage;
    this.egaTimelineStartTeaserText = egaTimelineStartTeaserText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineStartTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineStartTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the layout's own ConstraintLayout root comes back for bind.
    View root = inflater.inflate(R.layout.ega_timeline_start_teaser, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineStartTeaserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Taken from the root before any lookup; no break can happen before id is first assigned
      // below, so the error path always has an id. A non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout egaTimelineStartTeaser = (ConstraintLayout) rootView;

      // Setting id before each lookup lets a break carry the missing view's id to the throw below.
      id = R.id.ega_timeline_start_teaser_button;
      AppCompatButton egaTimelineStartTeaserButton = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineStartTeaserButton == null) {
        break missingId;
      }

      id = R.id.ega_timeline_start_teaser_image;
      ImageView egaTimelineStartTeaserImage = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineStartTeaserImage == null) {
        break missingId;
      }

      id = R.id.ega_timeline_start_teaser_text;
      TextView egaTimelineStartTeaserText = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineStartTeaserText == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new EgaTimelineStartTeaserBinding((ConstraintLayout) rootView, egaTimelineStartTeaser,
          egaTimelineStartTeaserButton, egaTimelineStartTeaserImage, egaTimelineStartTeaserText);
    }
    // Only the break reaches this line; getResourceName gives the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
