/*
 * Binds an icon and a count text inside a layout whose root must be a FrameLayout. Unlike
 * parent-merging bindings, inflate here always builds a new root. It attaches that root to a
 * parent only when asked, and then binds against that root. The one-argument inflate passes a null
 * parent and no attachment. bind looks up both children and then casts the root. A missing child
 * gives a NullPointerException naming the id, and a root of another class gives a
 * ClassCastException.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentIconWithBadgeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast. This depends on the cast in bind
   * succeeding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView egaActionCardIcon;

  @NonNull
  public final TextView egaActionCardMessageBadgeComponentCountText;

  private EgaCommonComponentIconWithBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView egaActionCardIcon,
      @NonNull TextView egaActionCardMessageBadgeComponentCountText) {
    this.rootView = rootView;
    this.egaActionCardIcon = egaActionCardIcon;
    this.egaActionCardMessageBadgeComponentCountText = egaActionCardMessageBadgeComponentCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentIconWithBadgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is created detached. The caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonComponentIconWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root. A given parent is still used to
    // build the root's layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.ega_common_component_icon_with_badge, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. Calling with attachToParent true and a null parent fails here
      // with a NullPointerException before anything is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonComponentIconWithBadgeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The icon is checked before the count text. If both are missing, the icon's id is reported.
    missingId: {
      id = R.id.ega_action_card_icon;
      ImageView egaActionCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardIcon == null) {
        break missingId;
      }

      id = R.id.ega_action_card_message_badge_component_count_text;
      TextView egaActionCardMessageBadgeComponentCountText = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardMessageBadgeComponentCountText == null) {
        break missingId;
      }

      // The children are found before this cast. A root that is not a FrameLayout passes both
      // lookups and then fails here with ClassCastException.
      return new EgaCommonComponentIconWithBadgeBinding((FrameLayout) rootView, egaActionCardIcon,
          egaActionCardMessageBadgeComponentCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
