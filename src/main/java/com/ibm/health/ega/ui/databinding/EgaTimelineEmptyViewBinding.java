/*
 * Wraps a layout that consists only of a HuiEmptyList, exposing it both as the root and as
 * egaTimelineEmptyContainer. bind does no lookup; it checks for null and then casts.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiEmptyList;

public final class EgaTimelineEmptyViewBinding implements ViewBinding {
  @NonNull
  private final HuiEmptyList rootView;

  @NonNull
  public final HuiEmptyList egaTimelineEmptyContainer;

  private EgaTimelineEmptyViewBinding(@NonNull HuiEmptyList rootView,
      @NonNull HuiEmptyList egaTimelineEmptyContainer) {
    this.rootView = rootView;
    this.egaTimelineEmptyContainer = egaTimelineEmptyContainer;
  }

  @Override
  @NonNull
  public HuiEmptyList getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ega_timeline_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineEmptyViewBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at run time, so a null root is rejected with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container; a root of another type throws ClassCastException.
    HuiEmptyList egaTimelineEmptyContainer = (HuiEmptyList) rootView;

    return new EgaTimelineEmptyViewBinding((HuiEmptyList) rootView, egaTimelineEmptyContainer);
  }
}
