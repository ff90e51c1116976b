/*
 * Binds the engine_hui_notifications_activity layout: a HuiActionHeaderViewFrame root that holds
 * an empty-list view and a HuiRecyclerView of notifications. inflate hands the inflated root to
 * bind. bind looks up the empty-list view, takes the header from the root itself, then looks up
 * the recycler view. A missing child stops binding with a NullPointerException that names it.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiEmptyList;
import com.ibm.health.ui.HuiRecyclerView;

/**
 * The type Engine hui notifications activity binding.
 */
public final class EngineHuiNotificationsActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiEmptyList egaEmptyListView;

  /**
   * Same object as rootView, exposed under the header's own name.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaHuiNotificationCenterHeader;

  @NonNull
  public final HuiRecyclerView egaHuiNotificationCenterRecycler;

  private EngineHuiNotificationsActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiEmptyList egaEmptyListView,
      @NonNull HuiActionHeaderViewFrame egaHuiNotificationCenterHeader,
      @NonNull HuiRecyclerView egaHuiNotificationCenterRecycler) {
    this.rootView = rootView;
    this.egaEmptyListView = egaEmptyListView;
    this.egaHuiNotificationCenterHeader = egaHuiNotificationCenterHeader;
    this.egaHuiNotificationCenterRecycler = egaHuiNotificationCenterRecycler;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiNotificationsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiNotificationsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching by hand
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.engine_hui_notifications_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiNotificationsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the empty-list view is missing, the recycler view is never looked up and the error
      // names the empty-list id.
      id = R.id.ega_empty_list_view;
      HuiEmptyList egaEmptyListView = ViewBindings.findChildViewById(rootView, id);
      if (egaEmptyListView == null) {
        break missingId;
      }

      // This cast sits between the two lookups but cannot leave the block early; only the lookups
      // before and after it can break out with their id. A root of another type throws
      // ClassCastException here.
      HuiActionHeaderViewFrame egaHuiNotificationCenterHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_hui_notification_center_recycler;
      HuiRecyclerView egaHuiNotificationCenterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiNotificationCenterRecycler == null) {
        break missingId;
      }

      return new EngineHuiNotificationsActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaEmptyListView, egaHuiNotificationCenterHeader, egaHuiNotificationCenterRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
