/*
 * Inflates a popup list item and binds its container, icon and text children to typed fields. Both
 * inflate overloads reach the three-argument form, which inflates detached, optionally attaches,
 * and calls bind. bind resolves the three children in order and either builds the instance or
 * throws with the first missing ID's resource name.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID below the root, so it is a separate view from the root LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout egaPopupItemContainer;

  @NonNull
  public final AppCompatImageView egaPopupItemIcon;

  @NonNull
  public final AppCompatTextView egaPopupItemText;

  /**
   * Only bind constructs instances, so every field is non-null once an instance exists.
   */
  private EgaCommonPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaPopupItemContainer, @NonNull AppCompatImageView egaPopupItemIcon,
      @NonNull AppCompatTextView egaPopupItemText) {
    this.rootView = rootView;
    this.egaPopupItemContainer = egaPopupItemContainer;
    this.egaPopupItemIcon = egaPopupItemIcon;
    this.egaPopupItemText = egaPopupItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps root pointing at the item
    // layout itself. bind depends on that when it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.ega_common_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still identifies the child that was
    // missing. For example, a missing icon leaves the icon's ID in id even though the container
    // was found.
    missingId: {
      id = R.id.ega_popup_item_container;
      LinearLayout egaPopupItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaPopupItemContainer == null) {
        break missingId;
      }

      id = R.id.ega_popup_item_icon;
      AppCompatImageView egaPopupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaPopupItemIcon == null) {
        break missingId;
      }

      id = R.id.ega_popup_item_text;
      AppCompatTextView egaPopupItemText = ViewBindings.findChildViewById(rootView, id);
      if (egaPopupItemText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view message.
      return new EgaCommonPopupItemBinding((LinearLayout) rootView, egaPopupItemContainer,
          egaPopupItemIcon, egaPopupItemText);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
