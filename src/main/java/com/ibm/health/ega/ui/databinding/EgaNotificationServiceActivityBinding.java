/*
 * Binds the notification service activity layout, a ConstraintLayout root that holds one required
 * FrameLayout container. inflate creates the view tree from the layout resource and hands it to
 * bind. bind finds the container by ID, or throws a NullPointerException that names the missing
 * resource.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaNotificationServiceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout egaNotificationServiceContainer;

  private EgaNotificationServiceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout egaNotificationServiceContainer) {
    this.rootView = rootView;
    this.egaNotificationServiceContainer = egaNotificationServiceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaNotificationServiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaNotificationServiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; the addView below does the attaching
    // when it is requested, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_notification_service_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaNotificationServiceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to the container's ID.
    missingId: {
      id = R.id.ega_notification_service_container;
      // A null result means the inflated tree has no view with this ID under the root.
      FrameLayout egaNotificationServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationServiceContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new EgaNotificationServiceActivityBinding((ConstraintLayout) rootView,
          egaNotificationServiceContainer);
    }
    // Converts the numeric ID into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
