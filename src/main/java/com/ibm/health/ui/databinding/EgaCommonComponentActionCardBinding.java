/*
 * Gives typed access to the views of an action card: the card, its constraint container, a
 * guideline, an icon and three text views for title, subtitle and a message count. The layout is
 * inflated straight into a caller's parent, and that parent is then searched and kept as the root.
 * bind requires all seven views; it returns a binding only when every lookup succeeds, and
 * otherwise throws with the resource name of the first missing ID.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentActionCardBinding implements ViewBinding {
  /**
   * Set to the view given to bind; inflate passes the parent, so getRoot returns the caller's
   * container rather than the card.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView egaActionCard;

  @NonNull
  public final ConstraintLayout egaActionCardContainer;

  /**
   * A Guideline draws nothing and only positions the constrained views anchored to it, so moving
   * it moves those views.
   */
  @NonNull
  public final Guideline egaActionCardGuideline;

  @NonNull
  public final ImageView egaActionCardIcon;

  @NonNull
  public final TextView egaActionCardMessageCountText;

  @NonNull
  public final TextView egaActionCardSubtitle;

  @NonNull
  public final TextView egaActionCardTitle;

  private EgaCommonComponentActionCardBinding(@NonNull View rootView,
      @NonNull CardView egaActionCard, @NonNull ConstraintLayout egaActionCardContainer,
      @NonNull Guideline egaActionCardGuideline, @NonNull ImageView egaActionCardIcon,
      @NonNull TextView egaActionCardMessageCountText, @NonNull TextView egaActionCardSubtitle,
      @NonNull TextView egaActionCardTitle) {
    this.rootView = rootView;
    this.egaActionCard = egaActionCard;
    this.egaActionCardContainer = egaActionCardContainer;
    this.egaActionCardGuideline = egaActionCardGuideline;
    this.egaActionCardIcon = egaActionCardIcon;
    this.egaActionCardMessageCountText = egaActionCardMessageCountText;
    this.egaActionCardSubtitle = egaActionCardSubtitle;
    this.egaActionCardTitle = egaActionCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent then becomes the root, so without a parent
    // there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_common_component_action_card, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentActionCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: each break skips the constructor and falls
    // through to the throw below, with id still holding the ID of the view that was not found.
    missingId: {
      id = R.id.ega_action_card;
      CardView egaActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCard == null) {
        break missingId;
      }

      id = R.id.ega_action_card_container;
      ConstraintLayout egaActionCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardContainer == null) {
        break missingId;
      }

      id = R.id.ega_action_card_guideline;
      Guideline egaActionCardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardGuideline == null) {
        break missingId;
      }

      id = R.id.ega_action_card_icon;
      ImageView egaActionCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardIcon == null) {
        break missingId;
      }

      id = R.id.ega_action_card_message_count_text;
      TextView egaActionCardMessageCountText = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardMessageCountText == null) {
        break missingId;
      }

      id = R.id.ega_action_card_subtitle;
      TextView egaActionCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_action_card_title;
      TextView egaActionCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaActionCardTitle == null) {
        break missingId;
      }

      return new EgaCommonComponentActionCardBinding(rootView, egaActionCard,
          egaActionCardContainer, egaActionCardGuideline, egaActionCardIcon,
          egaActionCardMessageCountText, egaActionCardSubtitle, egaActionCardTitle);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
