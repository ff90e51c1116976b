/*
 * Binds the timeline screen layout, whose root is a SwipeRefreshLayoutWithPagination holding a
 * HuiRecyclerView. inflate builds the tree and calls bind, which finds the recycler by id and
 * reuses the root as egaTimelinePullToRefresh, so getRoot and that field return the same object. A
 * missing recycler causes a NullPointerException carrying its resource name.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.SwipeRefreshLayoutWithPagination;

public final class EgaTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayoutWithPagination rootView;

  @NonNull
  public final HuiRecyclerView egaTimelineFragmentRecycler;

  @NonNull
  public final SwipeRefreshLayoutWithPagination egaTimelinePullToRefresh;

  private EgaTimelineFragmentBinding(@NonNull SwipeRefreshLayoutWithPagination rootView,
      @NonNull HuiRecyclerView egaTimelineFragmentRecycler,
      @NonNull SwipeRefreshLayoutWithPagination egaTimelinePullToRefresh) {
    this.rootView = rootView;
    this.egaTimelineFragmentRecycler = egaTimelineFragmentRecycler;
    this.egaTimelinePullToRefresh = egaTimelinePullToRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutWithPagination getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the returned view is the layout root, which
    // bind needs as the pull-to-refresh view.
    View root = inflater.inflate(R.layout.ega_timeline_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineFragmentBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so there is no labeled block and the id is named directly in the
    // error message.
    HuiRecyclerView egaTimelineFragmentRecycler =
        ViewBindings.findChildViewById(rootView, R.id.ega_timeline_fragment_recycler);
    if (egaTimelineFragmentRecycler == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ega_timeline_fragment_recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself serves as the pull-to-refresh view, so it is cast rather than searched for;
    // a root of another type throws ClassCastException.
    SwipeRefreshLayoutWithPagination swipeRefreshLayoutWithPagination = (SwipeRefreshLayoutWithPagination) rootView;

    return new EgaTimelineFragmentBinding((SwipeRefreshLayoutWithPagination) rootView,
        egaTimelineFragmentRecycler, swipeRefreshLayoutWithPagination);
  }
}
