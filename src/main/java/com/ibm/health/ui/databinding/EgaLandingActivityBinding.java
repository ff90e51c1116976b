/*
 * Gives typed access to the action button, close button, HuiTabLayout indicators and ViewPager2 of
 * the landing screen layout. Unlike merge-style bindings, its root is the layout's own
 * ConstraintLayout. The one-argument inflate builds a detached view tree for use as an activity's
 * content. The three-argument form can also add that tree to a parent. Both paths go through bind,
 * which checks four ids and requires the root to be a ConstraintLayout.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ibm.health.ui.HuiTabLayout;
import com.ibm.health.ui.R;

public final class EgaLandingActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return it without the caller having to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton engineLandingActionButton;

  @NonNull
  public final AppCompatImageButton engineLandingCloseButton;

  @NonNull
  public final HuiTabLayout engineLandingTabIndicators;

  @NonNull
  public final ViewPager2 enginePager;

  private EgaLandingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton engineLandingActionButton,
      @NonNull AppCompatImageButton engineLandingCloseButton,
      @NonNull HuiTabLayout engineLandingTabIndicators, @NonNull ViewPager2 enginePager) {
    this.rootView = rootView;
    this.engineLandingActionButton = engineLandingActionButton;
    this.engineLandingCloseButton = engineLandingCloseButton;
    this.engineLandingTabIndicators = engineLandingTabIndicators;
    this.enginePager = enginePager;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means layout_* attributes on the root are not resolved into
    // LayoutParams until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching LayoutParams. attachToRoot is false, so
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.ega_landing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not parent, so the lookups search inside this layout's own view
    // tree.
    return bind(root);
  }

  @NonNull
  public static EgaLandingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run action button, close button, tab indicators, pager. The first missing one breaks
    // out of the block with id naming it.
    missingId: {
      id = R.id.engine_landing_action_button;
      AppCompatButton engineLandingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (engineLandingActionButton == null) {
        break missingId;
      }

      id = R.id.engine_landing_close_button;
      AppCompatImageButton engineLandingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (engineLandingCloseButton == null) {
        break missingId;
      }

      id = R.id.engine_landing_tab_indicators;
      HuiTabLayout engineLandingTabIndicators = ViewBindings.findChildViewById(rootView, id);
      if (engineLandingTabIndicators == null) {
        break missingId;
      }

      id = R.id.engine_pager;
      ViewPager2 enginePager = ViewBindings.findChildViewById(rootView, id);
      if (enginePager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other view fails here with ClassCastException,
      // even after all four lookups have succeeded.
      return new EgaLandingActivityBinding((ConstraintLayout) rootView,
          engineLandingActionButton, engineLandingCloseButton, engineLandingTabIndicators,
          enginePager);
    }
    // Gives the missing view's package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
