/*
 * Binds the ega_login_progress layout. inflate creates the root detached, optionally adds it to a
 * parent, and bind finds the Lottie animation view and the waiting text under a LinearLayout root.
 * Both children are required, and the first one missing makes bind throw a NullPointerException
 * naming it.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ui.R;

public final class EgaLoginProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView epaLoadingAnimation;

  @NonNull
  public final TextView loginWaitingText;

  private EgaLoginProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView epaLoadingAnimation, @NonNull TextView loginWaitingText) {
    this.rootView = rootView;
    this.epaLoadingAnimation = epaLoadingAnimation;
    this.loginWaitingText = loginWaitingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaLoginProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaLoginProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if asked, happens through addView,
    // so bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.ega_login_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaLoginProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups run in field order, so when both views are missing the message names
    // epa_loading_animation, the first one checked.
    missingId: {
      id = R.id.epa_loading_animation;
      LottieAnimationView epaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (epaLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.login_waiting_text;
      TextView loginWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (loginWaitingText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed. A root of another type that
      // still holds both children fails here with ClassCastException.
      return new EgaLoginProgressBinding((LinearLayout) rootView, epaLoadingAnimation,
          loginWaitingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
