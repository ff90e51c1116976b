/*
 * Binds the ega_timeline_error layout under a ConstraintLayout root. inflate creates the root
 * detached and optionally adds it to a parent. bind then resolves an AppCompatButton, a title
 * TextView and an image, all of them required. The first one missing stops binding with a
 * NullPointerException naming its resource.
 */
package com.ibm.health.ui.databinding;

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

import com.ibm.health.ui.R;

public final class EgaTimelineErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an AppCompatButton, the type bind requests for R.id.ega_timeline_error_text. A view of
   * another type under that id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatButton egaTimelineErrorText;

  @NonNull
  public final TextView egaTimelineErrorTitle;

  @NonNull
  public final ImageView errorLoadingImage;

  private EgaTimelineErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton egaTimelineErrorText, @NonNull TextView egaTimelineErrorTitle,
      @NonNull ImageView errorLoadingImage) {
    this.rootView = rootView;
    this.egaTimelineErrorText = egaTimelineErrorText;
    this.egaTimelineErrorTitle = egaTimelineErrorTitle;
    this.errorLoadingImage = errorLoadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false so the parent only lends layout params.
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_timeline_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineErrorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Checked in the order text, title, image. A break leaves id at the failing lookup for the
    // message below.
    missingId: {
      id = R.id.ega_timeline_error_text;
      AppCompatButton egaTimelineErrorText = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineErrorText == null) {
        break missingId;
      }

      id = R.id.ega_timeline_error_title;
      TextView egaTimelineErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineErrorTitle == null) {
        break missingId;
      }

      id = R.id.error_loading_image;
      ImageView errorLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingImage == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up only after every child has been
      // found.
      return new EgaTimelineErrorBinding((ConstraintLayout) rootView, egaTimelineErrorText,
          egaTimelineErrorTitle, errorLoadingImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
