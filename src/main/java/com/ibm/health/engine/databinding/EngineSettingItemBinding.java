/*
 * Binds a settings list item layout, whose root is a ConstraintLayout, to two image views and a
 * title text view. inflate creates the tree from the layout resource and calls bind. bind requires
 * all three children by id and throws naming the first missing one.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;

/**
 * A view binding over engine_setting_item.xml
 */
public final class EngineSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsItemArrow;

  @NonNull
  public final TextView settingsItemTitle;

  @NonNull
  public final ImageView settingsItemTypeIcon;

  private EngineSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsItemArrow, @NonNull TextView settingsItemTitle,
      @NonNull ImageView settingsItemTypeIcon) {
    this.rootView = rootView;
    this.settingsItemArrow = settingsItemArrow;
    this.settingsItemTitle = settingsItemTitle;
    this.settingsItemTypeIcon = settingsItemTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned; when a parent is
    // given, the root still gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.engine_setting_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    // The order is arrow, title, icon; with the title and icon both absent, the error names
    // settings_item_title.
    missingId: {
      id = R.id.settings_item_arrow;
      ImageView settingsItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemArrow == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_type_icon;
      ImageView settingsItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTypeIcon == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a wrong root type shows up as
      // a ClassCastException here.
      return new EngineSettingItemBinding((ConstraintLayout) rootView, settingsItemArrow,
          settingsItemTitle, settingsItemTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
