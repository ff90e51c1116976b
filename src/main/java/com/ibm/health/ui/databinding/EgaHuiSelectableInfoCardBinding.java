/*
 * Gives typed access to the container, info button, text and title of the selectable info card
 * layout. inflate requires a parent, attaches the layout to it and binds against that parent, so
 * the parent becomes the binding's root. bind checks the four ids in order and throws naming the
 * first one it cannot find.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaHuiSelectableInfoCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout found by id below the root. It is not the root itself, which stays a plain
   * View.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as ImageView, so any click handling must be attached by the caller; this binding wires
   * up nothing.
   */
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView infoCardText;

  @NonNull
  public final TextView infoCardTitle;

  private EgaHuiSelectableInfoCardBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView infoButton,
      @NonNull TextView infoCardText, @NonNull TextView infoCardTitle) {
    this.rootView = rootView;
    this.container = container;
    this.infoButton = infoButton;
    this.infoCardText = infoCardText;
    this.infoCardTitle = infoCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiSelectableInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent because parent is non-null, then the lookups run against
    // parent.
    inflater.inflate(R.layout.ega_hui_selectable_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiSelectableInfoCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order is container, info button, text, title. If both the button and the title are
    // missing, the error names the button because it is checked first.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_card_text;
      TextView infoCardText = ViewBindings.findChildViewById(rootView, id);
      if (infoCardText == null) {
        break missingId;
      }

      id = R.id.info_card_title;
      TextView infoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoCardTitle == null) {
        break missingId;
      }

      return new EgaHuiSelectableInfoCardBinding(rootView, container, infoButton, infoCardText,
          infoCardTitle);
    }
    // The message carries the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
