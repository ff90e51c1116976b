/*
 * Holds typed references to the views of the text dialog layout: a title, a Lottie animation view
 * and two text lines under a ConstraintLayout root. inflate builds the layout, attaches it to
 * parent only when asked, and passes the root to bind. bind looks up each child in a fixed order
 * and throws a NullPointerException naming the first absent one, so a returned binding has every
 * field set.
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

public final class EgaCommonDialogTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LottieAnimationView egaAlertAnimation;

  @NonNull
  public final TextView egaAlertText1;

  @NonNull
  public final TextView egaAlertText2;

  private EgaCommonDialogTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull LottieAnimationView egaAlertAnimation,
      @NonNull TextView egaAlertText1, @NonNull TextView egaAlertText2) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.egaAlertAnimation = egaAlertAnimation;
    this.egaAlertText1 = egaAlertText1;
    this.egaAlertText2 = egaAlertText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_dialog_text, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonDialogTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it holds the ID of the missing view.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Typed as LottieAnimationView, so the view with this ID in the layout must be that class or
      // a subclass.
      id = R.id.ega_alert_animation;
      LottieAnimationView egaAlertAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertAnimation == null) {
        break missingId;
      }

      // These text IDs carry an underscore before the digit; the lookups must match this layout's
      // IDs exactly.
      id = R.id.ega_alert_text_1;
      TextView egaAlertText1 = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertText1 == null) {
        break missingId;
      }

      id = R.id.ega_alert_text_2;
      TextView egaAlertText2 = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertText2 == null) {
        break missingId;
      }

      // The cast follows all lookups, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when every child exists.
      return new EgaCommonDialogTextBinding((ConstraintLayout) rootView, alertTitle,
          egaAlertAnimation, egaAlertText1, egaAlertText2);
    }
    // Converts the ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
