/*
 * Binds the ega_two_action_card layout, which is inflated directly into a required parent. getRoot
 * therefore returns that parent, and bind searches its descendants. The layout holds two matching
 * sets of badge count, icon image, icon view, title and barrier for a left and a right action,
 * plus a shared divider, content layout and guideline. bind looks these up in a fixed order, left
 * side first. Every view except the two barriers is required, and the first required view missing
 * ends binding with a NullPointerException naming its resource.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.separator.EgaDivider;

public final class EgaTwoActionCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null. bind stores whatever the lookup of R.id.ega_left_action_card_barrier returns
   * without checking it, so callers must null-check before use.
   */
  @Nullable
  public final Barrier egaLeftActionCardBarrier;

  @NonNull
  public final TextView egaLeftIconBadgeCount;

  @NonNull
  public final ImageView egaLeftIconImageView;

  /**
   * Typed as plain View, so any view class under R.id.ega_left_icon_view is accepted. The same
   * holds for egaRightIconView.
   */
  @NonNull
  public final View egaLeftIconView;

  @NonNull
  public final TextView egaLeftTitleView;

  /**
   * Nullable like the left barrier, and for the same reason: its lookup result is never checked.
   */
  @Nullable
  public final Barrier egaRightActionCardBarrier;

  @NonNull
  public final TextView egaRightIconBadgeCount;

  @NonNull
  public final ImageView egaRightIconImageView;

  @NonNull
  public final View egaRightIconView;

  @NonNull
  public final TextView egaRightTitleView;

  @NonNull
  public final EgaDivider egaTwoActionCardContentDivider;

  @NonNull
  public final ConstraintLayout egaTwoActionCardContentView;

  @NonNull
  public final Guideline egaTwoActionCardGuide;

  private EgaTwoActionCardBinding(@NonNull View rootView,
      @Nullable Barrier egaLeftActionCardBarrier, @NonNull TextView egaLeftIconBadgeCount,
      @NonNull ImageView egaLeftIconImageView, @NonNull View egaLeftIconView,
      @NonNull TextView egaLeftTitleView, @Nullable Barrier egaRightActionCardBarrier,
      @NonNull TextView egaRightIconBadgeCount, @NonNull ImageView egaRightIconImageView,
      @NonNull View egaRightIconView, @NonNull TextView egaRightTitleView,
      @NonNull EgaDivider egaTwoActionCardContentDivider,
      @NonNull ConstraintLayout egaTwoActionCardContentView,
      @NonNull Guideline egaTwoActionCardGuide) {
    this.rootView = rootView;
    this.egaLeftActionCardBarrier = egaLeftActionCardBarrier;
    this.egaLeftIconBadgeCount = egaLeftIconBadgeCount;
    this.egaLeftIconImageView = egaLeftIconImageView;
    this.egaLeftIconView = egaLeftIconView;
    this.egaLeftTitleView = egaLeftTitleView;
    this.egaRightActionCardBarrier = egaRightActionCardBarrier;
    this.egaRightIconBadgeCount = egaRightIconBadgeCount;
    this.egaRightIconImageView = egaRightIconImageView;
    this.egaRightIconView = egaRightIconView;
    this.egaRightTitleView = egaRightTitleView;
    this.egaTwoActionCardContentDivider = egaTwoActionCardContentDivider;
    this.egaTwoActionCardContentView = egaTwoActionCardContentView;
    this.egaTwoActionCardGuide = egaTwoActionCardGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout's views go straight into it. With no parent there
   * would be no root to bind.
   */
  @NonNull
  public static EgaTwoActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent. bind(parent) then finds them as its descendants, and
    // parent becomes the binding's root.
    inflater.inflate(R.layout.ega_two_action_card, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaTwoActionCardBinding bind(@NonNull View rootView) {
    // Each required lookup stores its id first so the error below can name the missing view;
    // the barriers are optional.
    int id;
    missingId: {
      // An absent barrier does not stop binding. Because id is not set here, a later failure never
      // reports a barrier id.
      Barrier egaLeftActionCardBarrier = ViewBindings.findChildViewById(rootView,
          R.id.ega_left_action_card_barrier);

      // From here on, each required lookup updates id before the search. For example, a missing
      // badge count leaves id at R.id.ega_left_icon_badge_count and skips all later lookups.
      id = R.id.ega_left_icon_badge_count;
      TextView egaLeftIconBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (egaLeftIconBadgeCount == null) {
        break missingId;
      }

      id = R.id.ega_left_icon_image_view;
      ImageView egaLeftIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (egaLeftIconImageView == null) {
        break missingId;
      }

      id = R.id.ega_left_icon_view;
      View egaLeftIconView = ViewBindings.findChildViewById(rootView, id);
      if (egaLeftIconView == null) {
        break missingId;
      }

      id = R.id.ega_left_title_view;
      TextView egaLeftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (egaLeftTitleView == null) {
        break missingId;
      }

      // The right barrier is fetched between the left and right required groups. As with the left
      // one, a null result is kept.
      Barrier egaRightActionCardBarrier = ViewBindings.findChildViewById(rootView,
          R.id.ega_right_action_card_barrier);

      id = R.id.ega_right_icon_badge_count;
      TextView egaRightIconBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (egaRightIconBadgeCount == null) {
        break missingId;
      }

      id = R.id.ega_right_icon_image_view;
      ImageView egaRightIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (egaRightIconImageView == null) {
        break missingId;
      }

      id = R.id.ega_right_icon_view;
      View egaRightIconView = ViewBindings.findChildViewById(rootView, id);
      if (egaRightIconView == null) {
        break missingId;
      }

      id = R.id.ega_right_title_view;
      TextView egaRightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (egaRightTitleView == null) {
        break missingId;
      }

      // The shared views come after both sides, so when several views are absent the message names
      // a left-side one first.
      id = R.id.ega_two_action_card_content_divider;
      EgaDivider egaTwoActionCardContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaTwoActionCardContentDivider == null) {
        break missingId;
      }

      id = R.id.ega_two_action_card_content_view;
      ConstraintLayout egaTwoActionCardContentView = ViewBindings.findChildViewById(rootView, id);
      if (egaTwoActionCardContentView == null) {
        break missingId;
      }

      id = R.id.ega_two_action_card_guide;
      Guideline egaTwoActionCardGuide = ViewBindings.findChildViewById(rootView, id);
      if (egaTwoActionCardGuide == null) {
        break missingId;
      }

      // Both barriers are passed as found, possibly null, while every other argument is known to
      // be non-null at this point. rootView is passed uncast.
      return new EgaTwoActionCardBinding(rootView, egaLeftActionCardBarrier,
          egaLeftIconBadgeCount, egaLeftIconImageView, egaLeftIconView, egaLeftTitleView,
          egaRightActionCardBarrier, egaRightIconBadgeCount, egaRightIconImageView,
          egaRightIconView, egaRightTitleView, egaTwoActionCardContentDivider,
          egaTwoActionCardContentView, egaTwoActionCardGuide);
    }
    // Only a failed required lookup can reach this, so id names a missing view other than a
    // barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
