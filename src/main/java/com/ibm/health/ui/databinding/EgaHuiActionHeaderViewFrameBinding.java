/*
 * Binds the views of an action-header frame layout (a toolbar, a pull-to-refresh layout, a nested
 * scroll view, a loading animation and two view stubs) to typed fields, so callers need no
 * findViewById calls of their own. inflate adds the layout's views straight into a required parent
 * and then passes that parent to bind, so the parent itself becomes the binding's root. bind looks
 * up each required view in turn and builds the binding only when all of them are found. The first
 * absent view stops the lookup with a NullPointerException that names its resource id.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ui.HuiCenteredToolbar;
import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView;
import com.ibm.health.ui.R;

/**
 * Immutable holder: the private constructor sets every field once, and instances come only from
 * bind, either directly or through inflate.
 */
public final class EgaHuiActionHeaderViewFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout egaHuiActionHeaderViewFrameLayout;

  @NonNull
  public final HuiRecyclerAwareNestedScrollView egaHuiActionHeaderViewFrameNestedScroll;

  @NonNull
  public final HuiCenteredToolbar egaHuiActionHeaderViewFrameToolbar;

  @NonNull
  public final SwipeRefreshLayout egaHuiPullRefreshLayout;

  @NonNull
  public final LottieAnimationView egaLoadingAnimation;

  @NonNull
  public final ConstraintLayout egaLoadingAnimationView;

  /**
   * bind requires both stubs, so a layout that drops either one fails to bind even if the caller
   * only ever inflates the other.
   */
  @NonNull
  public final ViewStub viewstubContentInsideScrollview;

  @NonNull
  public final ViewStub viewstubContentOutsideScrollview;

  private EgaHuiActionHeaderViewFrameBinding(@NonNull View rootView,
      @NonNull LinearLayout egaHuiActionHeaderViewFrameLayout,
      @NonNull HuiRecyclerAwareNestedScrollView egaHuiActionHeaderViewFrameNestedScroll,
      @NonNull HuiCenteredToolbar egaHuiActionHeaderViewFrameToolbar,
      @NonNull SwipeRefreshLayout egaHuiPullRefreshLayout,
      @NonNull LottieAnimationView egaLoadingAnimation,
      @NonNull ConstraintLayout egaLoadingAnimationView,
      @NonNull ViewStub viewstubContentInsideScrollview,
      @NonNull ViewStub viewstubContentOutsideScrollview) {
    this.rootView = rootView;
    this.egaHuiActionHeaderViewFrameLayout = egaHuiActionHeaderViewFrameLayout;
    this.egaHuiActionHeaderViewFrameNestedScroll = egaHuiActionHeaderViewFrameNestedScroll;
    this.egaHuiActionHeaderViewFrameToolbar = egaHuiActionHeaderViewFrameToolbar;
    this.egaHuiPullRefreshLayout = egaHuiPullRefreshLayout;
    this.egaLoadingAnimation = egaLoadingAnimation;
    this.egaLoadingAnimationView = egaLoadingAnimationView;
    this.viewstubContentInsideScrollview = viewstubContentInsideScrollview;
    this.viewstubContentOutsideScrollview = viewstubContentOutsideScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout's views are
   * always added into parent and never returned as a standalone view.
   */
  @NonNull
  public static EgaHuiActionHeaderViewFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at run time; a null parent
    // fails here with the name "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns the parent, so
    // the return value can be ignored.
    inflater.inflate(R.layout.ega_hui_action_header_view_frame, parent);
    // The lookups then run against parent, so they search all of its children, including any it
    // held before this call.
    return bind(parent);
  }

  /**
   * Each lookup searches the tree under rootView. A view that exists but has another class fails
   * with a ClassCastException at the assignment, not with the missing-id error.
   */
  @NonNull
  public static EgaHuiActionHeaderViewFrameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // below, with id still holding the id that was not found.
    missingId: {
      id = R.id.ega_hui_action_header_view_frame_layout;
      LinearLayout egaHuiActionHeaderViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiActionHeaderViewFrameLayout == null) {
        break missingId;
      }

      id = R.id.ega_hui_action_header_view_frame_nested_scroll;
      HuiRecyclerAwareNestedScrollView egaHuiActionHeaderViewFrameNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiActionHeaderViewFrameNestedScroll == null) {
        break missingId;
      }

      id = R.id.ega_hui_action_header_view_frame_toolbar;
      HuiCenteredToolbar egaHuiActionHeaderViewFrameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiActionHeaderViewFrameToolbar == null) {
        break missingId;
      }

      id = R.id.ega_hui_pull_refresh_layout;
      SwipeRefreshLayout egaHuiPullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiPullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ega_loading_animation;
      LottieAnimationView egaLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.ega_loading_animation_view;
      ConstraintLayout egaLoadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingAnimationView == null) {
        break missingId;
      }

      id = R.id.viewstub_content_inside_scrollview;
      ViewStub viewstubContentInsideScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewstubContentInsideScrollview == null) {
        break missingId;
      }

      id = R.id.viewstub_content_outside_scrollview;
      ViewStub viewstubContentOutsideScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewstubContentOutsideScrollview == null) {
        break missingId;
      }

      return new EgaHuiActionHeaderViewFrameBinding(rootView, egaHuiActionHeaderViewFrameLayout,
          egaHuiActionHeaderViewFrameNestedScroll, egaHuiActionHeaderViewFrameToolbar,
          egaHuiPullRefreshLayout, egaLoadingAnimation, egaLoadingAnimationView,
          viewstubContentInsideScrollview, viewstubContentOutsideScrollview);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
