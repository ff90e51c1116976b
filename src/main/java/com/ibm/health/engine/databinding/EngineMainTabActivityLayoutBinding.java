/*
 * Wraps an inflated main tab screen layout whose root is a CoordinatorLayout, holding typed
 * references to nine views so callers avoid repeated lookups. The inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind looks up each required child by id in a
 * fixed order, fails on the first missing one, and otherwise hands all references to the private
 * constructor. Instances do not change after construction, and the root is exposed both through
 * getRoot and through egaActivityHomeRoot, which hold the same object.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiCenteredTitleToolbar;
import com.ibm.health.ui.HuiLoadingNotification;
import com.ibm.health.ui.fab.EgaFloatingActionButton;
import com.ibm.health.ui.viewpager2.ViewPagerWrapper;

/**
 * A view binding over engine_main_tab_activity_layout.xml
 */
public final class EngineMainTabActivityLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so it is the same
   * instance as egaActivityHomeRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout egaActivityHomeAppbar;

  @NonNull
  public final FrameLayout egaActivityHomeBannerContainer;

  @NonNull
  public final EgaFloatingActionButton egaActivityHomeFab;

  @NonNull
  public final HuiLoadingNotification egaActivityHomeLoadingProgress;

  @NonNull
  public final ViewPagerWrapper egaActivityHomePager;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field's type must match
   * the layout's root element.
   */
  @NonNull
  public final CoordinatorLayout egaActivityHomeRoot;

  @NonNull
  public final CollapsingToolbarLayout egaActivityHomeToolbar;

  @NonNull
  public final TabLayout egaTabLayoutFilter;

  @NonNull
  public final HuiCenteredTitleToolbar egaTimelineToolbar;

  /**
   * Private, so instances come only from bind, which has already rejected null for every child.
   */
  private EngineMainTabActivityLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout egaActivityHomeAppbar,
      @NonNull FrameLayout egaActivityHomeBannerContainer,
      @NonNull EgaFloatingActionButton egaActivityHomeFab,
      @NonNull HuiLoadingNotification egaActivityHomeLoadingProgress,
      @NonNull ViewPagerWrapper egaActivityHomePager,
      @NonNull CoordinatorLayout egaActivityHomeRoot,
      @NonNull CollapsingToolbarLayout egaActivityHomeToolbar, @NonNull TabLayout egaTabLayoutFilter,
      @NonNull HuiCenteredTitleToolbar egaTimelineToolbar) {
    this.rootView = rootView;
    this.egaActivityHomeAppbar = egaActivityHomeAppbar;
    this.egaActivityHomeBannerContainer = egaActivityHomeBannerContainer;
    this.egaActivityHomeFab = egaActivityHomeFab;
    this.egaActivityHomeLoadingProgress = egaActivityHomeLoadingProgress;
    this.egaActivityHomePager = egaActivityHomePager;
    this.egaActivityHomeRoot = egaActivityHomeRoot;
    this.egaActivityHomeToolbar = egaActivityHomeToolbar;
    this.egaTabLayoutFilter = egaTabLayoutFilter;
    this.egaTimelineToolbar = egaTimelineToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineMainTabActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineMainTabActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand below, so the return value stays the
    // inflated root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.engine_main_tab_activity_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineMainTabActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    // Each step stores the id before the lookup, so after a break id names the view that failed.
    // The first missing view in this order wins: with both the fab and the pager absent, the
    // message names ega_activity_home_fab.
    missingId: {
      id = R.id.ega_activity_home_appbar;
      AppBarLayout egaActivityHomeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomeAppbar == null) {
        break missingId;
      }

      id = R.id.ega_activity_home_banner_container;
      FrameLayout egaActivityHomeBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomeBannerContainer == null) {
        break missingId;
      }

      id = R.id.ega_activity_home_fab;
      EgaFloatingActionButton egaActivityHomeFab = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomeFab == null) {
        break missingId;
      }

      id = R.id.ega_activity_home_loading_progress;
      HuiLoadingNotification egaActivityHomeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ega_activity_home_pager;
      ViewPagerWrapper egaActivityHomePager = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomePager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException rather than
      // with the missing-view error below.
      CoordinatorLayout egaActivityHomeRoot = (CoordinatorLayout) rootView;

      id = R.id.ega_activity_home_toolbar;
      CollapsingToolbarLayout egaActivityHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (egaActivityHomeToolbar == null) {
        break missingId;
      }

      id = R.id.ega_tab_layout_filter;
      TabLayout egaTabLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (egaTabLayoutFilter == null) {
        break missingId;
      }

      id = R.id.ega_timeline_toolbar;
      HuiCenteredTitleToolbar egaTimelineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineToolbar == null) {
        break missingId;
      }

      return new EngineMainTabActivityLayoutBinding((CoordinatorLayout) rootView,
          egaActivityHomeAppbar, egaActivityHomeBannerContainer, egaActivityHomeFab,
          egaActivityHomeLoadingProgress, egaActivityHomePager, egaActivityHomeRoot,
          egaActivityHomeToolbar, egaTabLayoutFilter, egaTimelineToolbar);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
