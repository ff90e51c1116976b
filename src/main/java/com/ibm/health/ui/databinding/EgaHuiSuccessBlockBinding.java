/*
 * Gives typed access to a Lottie animation view and two TextViews from the success block layout.
 * inflate attaches the layout to a required parent and binds to that parent. bind either finds all
 * three ids under the given root or throws naming the first one missing.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ui.R;

public final class EgaHuiSuccessBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as Lottie's LottieAnimationView, so the view with this id must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView egaDetailSuccessAnimation;

  @NonNull
  public final TextView egaSuccessBlockSubtitle;

  @NonNull
  public final TextView egaSuccessBlockTitle;

  private EgaHuiSuccessBlockBinding(@NonNull View rootView,
      @NonNull LottieAnimationView egaDetailSuccessAnimation,
      @NonNull TextView egaSuccessBlockSubtitle, @NonNull TextView egaSuccessBlockTitle) {
    this.rootView = rootView;
    this.egaDetailSuccessAnimation = egaDetailSuccessAnimation;
    this.egaSuccessBlockSubtitle = egaSuccessBlockSubtitle;
    this.egaSuccessBlockTitle = egaSuccessBlockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiSuccessBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views end up inside parent, so bind(parent) can find them and getRoot returns
    // parent.
    inflater.inflate(R.layout.ega_hui_success_block, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiSuccessBlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks animation, subtitle, then title. A missing view exits the block with id naming it,
    // and the code below turns that into an exception.
    missingId: {
      id = R.id.ega_detail_success_animation;
      LottieAnimationView egaDetailSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.ega_success_block_subtitle;
      TextView egaSuccessBlockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSuccessBlockSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_success_block_title;
      TextView egaSuccessBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSuccessBlockTitle == null) {
        break missingId;
      }

      return new EgaHuiSuccessBlockBinding(rootView, egaDetailSuccessAnimation,
          egaSuccessBlockSubtitle, egaSuccessBlockTitle);
    }
    // Resolves id to its package:id/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
