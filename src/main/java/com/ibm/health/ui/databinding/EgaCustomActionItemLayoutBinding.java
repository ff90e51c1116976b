/*
 * Inflates a custom action item layout and binds its badge, icon and notification root container
 * to typed fields. Both inflate overloads reach the three-argument form, which inflates detached,
 * optionally attaches and calls bind. bind resolves the three children in order and returns an
 * instance only when all exist. Otherwise it throws with the first missing ID's resource name.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCustomActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView egaNotificationBadge;

  @NonNull
  public final ImageView egaNotificationIcon;

  /**
   * Found by ID below the root, so it is a separate view from the ConstraintLayout returned by
   * getRoot, despite both being ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout egaNotificationRoot;

  /**
   * Only bind calls this, so all fields are known to be non-null.
   */
  private EgaCustomActionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView egaNotificationBadge, @NonNull ImageView egaNotificationIcon,
      @NonNull ConstraintLayout egaNotificationRoot) {
    this.rootView = rootView;
    this.egaNotificationBadge = egaNotificationBadge;
    this.egaNotificationIcon = egaNotificationIcon;
    this.egaNotificationRoot = egaNotificationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCustomActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCustomActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.ega_custom_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCustomActionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order badge, icon, notification root decides which ID is reported when several
    // are absent: the first null ends the block.
    missingId: {
      id = R.id.ega_notification_badge;
      ImageView egaNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationBadge == null) {
        break missingId;
      }

      id = R.id.ega_notification_icon;
      ImageView egaNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ega_notification_root;
      ConstraintLayout egaNotificationRoot = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationRoot == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
      // lookups have succeeded.
      return new EgaCustomActionItemLayoutBinding((ConstraintLayout) rootView, egaNotificationBadge,
          egaNotificationIcon, egaNotificationRoot);
    }
    // id still holds the ID whose lookup returned null, and it is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
