/*
 * Binds the views of a loading message to typed fields: a Lottie animation view, a subtitle text
 * and a title text. inflate adds the layout's views into a non-null parent and binds against that
 * parent, so getRoot returns the parent. bind can also wrap an existing view. All three children
 * must be present before the binding is created. The first one missing stops the lookup and is
 * named in a NullPointerException.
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

public final class EgaCommonComponentLoadingMessageBinding implements ViewBinding {
  /**
   * Is the view bind searched. After inflate it is the caller's parent, not a freshly created
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView egaLoadingWithMessageAnimation;

  @NonNull
  public final TextView egaProgressWithMessageSubtitle;

  @NonNull
  public final TextView egaProgressWithMessageTitle;

  private EgaCommonComponentLoadingMessageBinding(@NonNull View rootView,
      @NonNull LottieAnimationView egaLoadingWithMessageAnimation,
      @NonNull TextView egaProgressWithMessageSubtitle,
      @NonNull TextView egaProgressWithMessageTitle) {
    this.rootView = rootView;
    this.egaLoadingWithMessageAnimation = egaLoadingWithMessageAnimation;
    this.egaProgressWithMessageSubtitle = egaProgressWithMessageSubtitle;
    this.egaProgressWithMessageTitle = egaProgressWithMessageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentLoadingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a null parent an immediate NullPointerException with the message "parent", since the
    // annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and returns parent. The return value is not needed
    // because bind runs on parent.
    inflater.inflate(R.layout.ega_common_component_loading_message, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentLoadingMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The animation is checked first, then the subtitle, then the title. A layout missing both
    // texts reports the subtitle, because it is checked before the title.
    missingId: {
      id = R.id.ega_loading_with_message_animation;
      // The view with this id must be a LottieAnimationView. A view of another class makes this
      // assignment throw ClassCastException instead of breaking out.
      LottieAnimationView egaLoadingWithMessageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingWithMessageAnimation == null) {
        break missingId;
      }

      id = R.id.ega_progress_with_message_subtitle;
      TextView egaProgressWithMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressWithMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_progress_with_message_title;
      TextView egaProgressWithMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressWithMessageTitle == null) {
        break missingId;
      }

      return new EgaCommonComponentLoadingMessageBinding(rootView, egaLoadingWithMessageAnimation,
          egaProgressWithMessageSubtitle, egaProgressWithMessageTitle);
    }
    // Only a break leads here. The current id is converted to its resource name to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
