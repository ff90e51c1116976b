/*
 * Binds the engine_hui_section_promotion_fragment layout. Its ConstraintLayout root also serves as
 * the promotion container and holds a HuiRecyclerView list, a new-badge text and a title text.
 * inflate passes the inflated root to bind. bind takes the container from the root cast, then
 * resolves the list, badge and title by id in that order. The first missing child ends binding
 * with a NullPointerException naming its resource.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiRecyclerView;

/**
 * The type Engine hui section promotion fragment binding.
 */
public final class EngineHuiSectionPromotionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout engineSectionPromotionContainer;

  @NonNull
  public final HuiRecyclerView engineSectionPromotionList;

  @NonNull
  public final TextView engineSectionPromotionNewBadge;

  @NonNull
  public final TextView engineSectionPromotionTitle;

  private EngineHuiSectionPromotionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout engineSectionPromotionContainer,
      @NonNull HuiRecyclerView engineSectionPromotionList,
      @NonNull TextView engineSectionPromotionNewBadge,
      @NonNull TextView engineSectionPromotionTitle) {
    this.rootView = rootView;
    this.engineSectionPromotionContainer = engineSectionPromotionContainer;
    this.engineSectionPromotionList = engineSectionPromotionList;
    this.engineSectionPromotionNewBadge = engineSectionPromotionNewBadge;
    this.engineSectionPromotionTitle = engineSectionPromotionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiSectionPromotionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiSectionPromotionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the container itself; passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.engine_hui_section_promotion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiSectionPromotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any lookup runs.
      ConstraintLayout engineSectionPromotionContainer = (ConstraintLayout) rootView;

      // For example, with the list and badge present but the title missing, id ends as the title's
      // id, so the error reports the title's resource name.
      id = R.id.engine_section_promotion_list;
      HuiRecyclerView engineSectionPromotionList = ViewBindings.findChildViewById(rootView, id);
      if (engineSectionPromotionList == null) {
        break missingId;
      }

      id = R.id.engine_section_promotion_new_badge;
      TextView engineSectionPromotionNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (engineSectionPromotionNewBadge == null) {
        break missingId;
      }

      id = R.id.engine_section_promotion_title;
      TextView engineSectionPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (engineSectionPromotionTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the container field.
      return new EngineHuiSectionPromotionFragmentBinding((ConstraintLayout) rootView,
          engineSectionPromotionContainer, engineSectionPromotionList,
          engineSectionPromotionNewBadge, engineSectionPromotionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
