/*
 * Binds the views of a notification row from engine_hui_new_notification_item: date, icon,
 * subtitle, title and unread dot. Unlike the other inflate methods here, inflate takes a required
 * parent, inflates the layout straight into it and then binds that parent, so the parent becomes
 * the binding's root. bind looks up each of the five children by id and throws on the first one
 * missing.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;

/**
 * The type Engine hui new notification item binding.
 */
public final class EngineHuiNewNotificationItemBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever view the caller gave to inflate or bind, not a
   * fixed layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaNotificationDate;

  @NonNull
  public final ImageView egaNotificationIcon;

  @NonNull
  public final TextView egaNotificationSubtitle;

  @NonNull
  public final TextView egaNotificationTitle;

  @NonNull
  public final View egaNotificationUnreadDot;

  private EngineHuiNewNotificationItemBinding(@NonNull View rootView,
      @NonNull TextView egaNotificationDate, @NonNull ImageView egaNotificationIcon,
      @NonNull TextView egaNotificationSubtitle, @NonNull TextView egaNotificationTitle,
      @NonNull View egaNotificationUnreadDot) {
    this.rootView = rootView;
    this.egaNotificationDate = egaNotificationDate;
    this.egaNotificationIcon = egaNotificationIcon;
    this.egaNotificationSubtitle = egaNotificationSubtitle;
    this.egaNotificationTitle = egaNotificationTitle;
    this.egaNotificationUnreadDot = egaNotificationUnreadDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiNewNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent cannot be null here, since the layout is inflated into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept because bind then searches parent for the children.
    inflater.inflate(R.layout.engine_hui_new_notification_item, parent);
    return bind(parent);
  }

  @NonNull
  public static EngineHuiNewNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the date is missing, none of the later views are looked up and the error names the date
      // id.
      id = R.id.ega_notification_date;
      TextView egaNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationDate == null) {
        break missingId;
      }

      id = R.id.ega_notification_icon;
      ImageView egaNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ega_notification_subtitle;
      TextView egaNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_notification_title;
      TextView egaNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationTitle == null) {
        break missingId;
      }

      id = R.id.ega_notification_unread_dot;
      View egaNotificationUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (egaNotificationUnreadDot == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any view that contains all five ids can be bound.
      return new EngineHuiNewNotificationItemBinding(rootView, egaNotificationDate,
          egaNotificationIcon, egaNotificationSubtitle, egaNotificationTitle,
          egaNotificationUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
