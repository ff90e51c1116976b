/*
 * Binds the pagination loading layout: a LinearLayout root holding one Lottie animation view.
 * inflate builds the tree from R.layout.ega_timeline_pagination_loading and passes its root to
 * bind. bind looks up the animation view by id and either wraps it with the root or throws an
 * error that names the missing id.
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

public final class EgaTimelinePaginationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Lottie view for the loading animation; the binding only holds the reference and does not
   * start or stop playback.
   */
  @NonNull
  public final LottieAnimationView egaTimelineLoadingAnimation;

  private EgaTimelinePaginationLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView egaTimelineLoadingAnimation) {
    this.rootView = rootView;
    this.egaTimelineLoadingAnimation = egaTimelineLoadingAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelinePaginationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelinePaginationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the layout's LinearLayout root is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.ega_timeline_pagination_loading, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelinePaginationLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The id is assigned before the lookup so that, after a break, the thrown message names the
      // animation view.
      id = R.id.ega_timeline_loading_animation;
      LottieAnimationView egaTimelineLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineLoadingAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EgaTimelinePaginationLoadingBinding((LinearLayout) rootView,
          egaTimelineLoadingAnimation);
    }
    // Only a break leads here; getResourceName gives the full name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
