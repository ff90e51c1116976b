/*
 * Binds a promotion list row from engine_hui_section_promotion_list_item: a ConstraintLayout root
 * that holds an icon ImageView and a label TextView. bind resolves the icon and then the label by
 * id and stops at the first missing one with a NullPointerException carrying its resource name.
 * Otherwise it casts the root and builds the binding.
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
 * The type Engine hui section promotion list item binding.
 */
public final class EngineHuiSectionPromotionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sectionPromotionListIcon;

  @NonNull
  public final TextView sectionPromotionListLabel;

  private EngineHuiSectionPromotionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sectionPromotionListIcon,
      @NonNull TextView sectionPromotionListLabel) {
    this.rootView = rootView;
    this.sectionPromotionListIcon = sectionPromotionListIcon;
    this.sectionPromotionListLabel = sectionPromotionListLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiSectionPromotionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiSectionPromotionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Pass attachToParent true only with a
    // non-null parent, since parent.addView is called directly.
    View root = inflater.inflate(R.layout.engine_hui_section_promotion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiSectionPromotionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the icon is missing, the label is never looked up and the error names the icon id.
      id = R.id.section_promotion_list_icon;
      ImageView sectionPromotionListIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionPromotionListIcon == null) {
        break missingId;
      }

      id = R.id.section_promotion_list_label;
      TextView sectionPromotionListLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionPromotionListLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException only after
      // both children were found.
      return new EngineHuiSectionPromotionListItemBinding((ConstraintLayout) rootView,
          sectionPromotionListIcon, sectionPromotionListLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
