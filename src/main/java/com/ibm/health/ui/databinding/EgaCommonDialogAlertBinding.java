/*
 * Holds typed references to the views of the alert dialog layout: a title, an icon and two text
 * lines under a ConstraintLayout root. inflate builds the layout, attaches it only when asked, and
 * passes the root to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every field set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonDialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView egaAlertIcon;

  @NonNull
  public final TextView egaAlertText1;

  @NonNull
  public final TextView egaAlertText2;

  private EgaCommonDialogAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTitle, @NonNull ImageView egaAlertIcon,
      @NonNull TextView egaAlertText1, @NonNull TextView egaAlertText2) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.egaAlertIcon = egaAlertIcon;
    this.egaAlertText1 = egaAlertText1;
    this.egaAlertText2 = egaAlertText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_dialog_alert, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonDialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it holds the ID of the missing view.
    missingId: {
      // This ID has no ega prefix, unlike the other IDs in this layout; the lookup must use it
      // exactly as the layout declares it.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.ega_alert_icon;
      ImageView egaAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertIcon == null) {
        break missingId;
      }

      id = R.id.ega_alert_text1;
      TextView egaAlertText1 = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertText1 == null) {
        break missingId;
      }

      id = R.id.ega_alert_text2;
      TextView egaAlertText2 = ViewBindings.findChildViewById(rootView, id);
      if (egaAlertText2 == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException even when every child exists.
      return new EgaCommonDialogAlertBinding((ConstraintLayout) rootView, alertTitle, egaAlertIcon,
          egaAlertText1, egaAlertText2);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
