/*
 * Gives typed access to the icon, text and inner root view of the notification snackbar layout.
 * inflate adds the layout into a required parent and binds against that parent. bind throws for
 * the first of the three ids it cannot find, so a returned binding always has all three views.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaHuiNotificationSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaSnackbarIcon;

  /**
   * A LinearLayout found by id below the root. It is a separate object from rootView, which
   * getRoot returns instead.
   */
  @NonNull
  public final LinearLayout egaSnackbarRootView;

  @NonNull
  public final AppCompatTextView egaSnackbarText;

  private EgaHuiNotificationSnackbarViewBinding(@NonNull View rootView,
      @NonNull ImageView egaSnackbarIcon, @NonNull LinearLayout egaSnackbarRootView,
      @NonNull AppCompatTextView egaSnackbarText) {
    this.rootView = rootView;
    this.egaSnackbarIcon = egaSnackbarIcon;
    this.egaSnackbarRootView = egaSnackbarRootView;
    this.egaSnackbarText = egaSnackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * After this call, getRoot returns the parent passed in, not the snackbar's own LinearLayout.
   */
  @NonNull
  public static EgaHuiNotificationSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to the two-argument inflate attaches the views to it, which is why
    // bind is run on parent.
    inflater.inflate(R.layout.ega_hui_notification_snackbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiNotificationSnackbarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run icon, root view, then text. The first null breaks to the throw below with id
    // still set to that view's resource.
    missingId: {
      id = R.id.ega_snackbar_icon;
      ImageView egaSnackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaSnackbarIcon == null) {
        break missingId;
      }

      id = R.id.ega_snackbar_root_view;
      LinearLayout egaSnackbarRootView = ViewBindings.findChildViewById(rootView, id);
      if (egaSnackbarRootView == null) {
        break missingId;
      }

      id = R.id.ega_snackbar_text;
      AppCompatTextView egaSnackbarText = ViewBindings.findChildViewById(rootView, id);
      if (egaSnackbarText == null) {
        break missingId;
      }

      return new EgaHuiNotificationSnackbarViewBinding(rootView, egaSnackbarIcon,
          egaSnackbarRootView, egaSnackbarText);
    }
    // Turns the integer id into its package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
