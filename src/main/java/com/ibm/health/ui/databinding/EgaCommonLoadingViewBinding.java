/*
 * Inflates the loading layout and binds it, keeping its animation and text children as typed
 * fields so callers need no lookups of their own. Both inflate overloads go through the
 * three-argument form. That form always inflates the layout detached, adds it to the parent only
 * when asked, and passes the new root to bind. bind either returns an instance with every field
 * filled or throws, naming the first child ID it could not find.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ui.R;

public final class EgaCommonLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView egaLoadingAnimation;

  @NonNull
  public final TextView egaLoadingText;

  /**
   * Private, so instances come only from bind, which has already found every child.
   */
  private EgaCommonLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView egaLoadingAnimation, @NonNull TextView egaLoadingText) {
    this.rootView = rootView;
    this.egaLoadingAnimation = egaLoadingAnimation;
    this.egaLoadingText = egaLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind casts to ConstraintLayout. When a parent is given, it only supplies layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.ega_common_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this labelled
    // block with id still naming the missing view, so the code after the block can report it.
    missingId: {
      id = R.id.ega_loading_animation;
      LottieAnimationView egaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.ega_loading_text;
      TextView egaLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingText == null) {
        break missingId;
      }

      return new EgaCommonLoadingViewBinding((ConstraintLayout) rootView, egaLoadingAnimation,
          egaLoadingText);
    }
    // The numeric ID is turned into its resource name only on failure, so the message reads as a
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
