/*
 * Gives typed access to a Material TabLayout, two arrow ImageViews and a FrameLayout from the tab
 * layout resource. inflate attaches that resource to a required parent and binds to the parent, so
 * the parent is the root the binding reports. bind finds the four views by id in a fixed order and
 * throws on the first one that is absent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ibm.health.ui.R;

public final class EgaHuiTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Material Components TabLayout. Tabs and their selection listeners are handled by whoever
   * holds this binding, not by this class.
   */
  @NonNull
  public final TabLayout engineTabLayout;

  @NonNull
  public final ImageView tabIndicatorLeftArrow;

  @NonNull
  public final ImageView tabIndicatorRightArrow;

  /**
   * A FrameLayout found by id. The binding does not decide which of the other views, if any, sit
   * inside it.
   */
  @NonNull
  public final FrameLayout tabLayoutA11yContainer;

  private EgaHuiTabLayoutBinding(@NonNull View rootView, @NonNull TabLayout engineTabLayout,
      @NonNull ImageView tabIndicatorLeftArrow, @NonNull ImageView tabIndicatorRightArrow,
      @NonNull FrameLayout tabLayoutA11yContainer) {
    this.rootView = rootView;
    this.engineTabLayout = engineTabLayout;
    this.tabIndicatorLeftArrow = tabIndicatorLeftArrow;
    this.tabIndicatorRightArrow = tabIndicatorRightArrow;
    this.tabLayoutA11yContainer = tabLayoutA11yContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent is non-null here, so this inflate call adds the views to it and its return value is
    // not needed.
    inflater.inflate(R.layout.ega_hui_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiTabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order is tab layout, left arrow, right arrow, container. With both arrows missing, only
    // the left arrow is reported.
    missingId: {
      id = R.id.engine_tab_layout;
      TabLayout engineTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (engineTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_indicator_left_arrow;
      ImageView tabIndicatorLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorLeftArrow == null) {
        break missingId;
      }

      id = R.id.tab_indicator_right_arrow;
      ImageView tabIndicatorRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicatorRightArrow == null) {
        break missingId;
      }

      id = R.id.tab_layout_a11y_container;
      FrameLayout tabLayoutA11yContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutA11yContainer == null) {
        break missingId;
      }

      return new EgaHuiTabLayoutBinding(rootView, engineTabLayout, tabIndicatorLeftArrow,
          tabIndicatorRightArrow, tabLayoutA11yContainer);
    }
    // Reports the first missing view by resource name instead of its bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
