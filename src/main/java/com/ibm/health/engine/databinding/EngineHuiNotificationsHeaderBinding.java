/*
 * Binds the engine_hui_notifications_header layout, a FrameLayout root around one HuiInfoBlock.
 * With only one required child, bind uses a plain if instead of a labelled block. It looks up the
 * info block by id, throws a NullPointerException with its resource name if it is absent, and
 * otherwise casts the root and builds the binding.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiInfoBlock;

/**
 * The type Engine hui notifications header binding.
 */
public final class EngineHuiNotificationsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HuiInfoBlock infoBlock;

  private EngineHuiNotificationsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull HuiInfoBlock infoBlock) {
    this.rootView = rootView;
    this.infoBlock = infoBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiNotificationsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiNotificationsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the FrameLayout itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.engine_hui_notifications_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiNotificationsHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.infoBlock;
    HuiInfoBlock infoBlock = ViewBindings.findChildViewById(rootView, id);
    if (infoBlock == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a FrameLayout; another root type fails here with ClassCastException,
    // after the info block has already been found.
    return new EngineHuiNotificationsHeaderBinding((FrameLayout) rootView, infoBlock);
  }
}
