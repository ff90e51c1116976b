/*
 * Binds a loading-notification layout whose views are merged into a parent supplied by the caller,
 * and exposes its image, progress container and text views as fields. inflate attaches the
 * layout's children to that parent and then passes the parent itself to bind, so the parent
 * becomes the binding's root. bind looks up each required child by id in a fixed order and throws
 * on the first one it cannot find. As a result, a binding that is successfully built always holds
 * all three views.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentLoadingNotificationBinding implements ViewBinding {
  /**
   * This is the view the children were looked up under. For bindings built through inflate it is
   * the parent that was passed in, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaComponentLoadingNotificationImageView;

  @NonNull
  public final LinearLayout egaComponentLoadingNotificationProgress;

  @NonNull
  public final TextView egaComponentLoadingNotificationText;

  private EgaCommonComponentLoadingNotificationBinding(@NonNull View rootView,
      @NonNull ImageView egaComponentLoadingNotificationImageView,
      @NonNull LinearLayout egaComponentLoadingNotificationProgress,
      @NonNull TextView egaComponentLoadingNotificationText) {
    this.rootView = rootView;
    this.egaComponentLoadingNotificationImageView = egaComponentLoadingNotificationImageView;
    this.egaComponentLoadingNotificationProgress = egaComponentLoadingNotificationProgress;
    this.egaComponentLoadingNotificationText = egaComponentLoadingNotificationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentLoadingNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time. This check fails fast with a
    // named exception, because the children are attached to parent and then looked up under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind searches parent directly.
    inflater.inflate(R.layout.ega_common_component_loading_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentLoadingNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a lookup returns null and breaks out of
    // this block, id still names the missing view, and the order here decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.ega_component_loading_notification_imageView;
      ImageView egaComponentLoadingNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentLoadingNotificationImageView == null) {
        break missingId;
      }

      id = R.id.ega_component_loading_notification_progress;
      LinearLayout egaComponentLoadingNotificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentLoadingNotificationProgress == null) {
        break missingId;
      }

      id = R.id.ega_component_loading_notification_text;
      TextView egaComponentLoadingNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentLoadingNotificationText == null) {
        break missingId;
      }

      return new EgaCommonComponentLoadingNotificationBinding(rootView,
          egaComponentLoadingNotificationImageView, egaComponentLoadingNotificationProgress,
          egaComponentLoadingNotificationText);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // points at the layout element; for example, a layout lacking only the text view passes two
    // lookups, fails on the third and reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
