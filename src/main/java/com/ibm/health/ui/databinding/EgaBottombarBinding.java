/*
 * Holds typed references to the views of the bottom bar layout so callers can reach them without
 * repeated id lookups. An instance comes from one of the two inflate methods, which both end in
 * bind, or from bind on a view that is already inflated. bind looks up each required child in a
 * fixed order and either builds the binding with every view present or throws a
 * NullPointerException naming the first id it could not find. The root must be a FrameLayout, and
 * it is exposed twice: through getRoot and through egaBottombar.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.fab.EgaFloatingActionButton;

public final class EgaBottombarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the one cast root view.
   */
  @NonNull
  public final FrameLayout egaBottombar;

  @NonNull
  public final EgaFloatingActionButton egaBottombarFab;

  @NonNull
  public final ImageButton egaBottombarLeftAction;

  @NonNull
  public final ImageButton egaBottombarRightAction;

  @NonNull
  public final FrameLayout egaBottombarSideButtonContainer;

  private EgaBottombarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout egaBottombar,
      @NonNull EgaFloatingActionButton egaBottombarFab,
      @NonNull ImageButton egaBottombarLeftAction, @NonNull ImageButton egaBottombarRightAction,
      @NonNull FrameLayout egaBottombarSideButtonContainer) {
    this.rootView = rootView;
    this.egaBottombar = egaBottombar;
    this.egaBottombarFab = egaBottombarFab;
    this.egaBottombarLeftAction = egaBottombarLeftAction;
    this.egaBottombarRightAction = egaBottombarRightAction;
    this.egaBottombarSideButtonContainer = egaBottombarSideButtonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static EgaBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent with false, so it can derive layout params from parent without
    // adding the view. Adding is done by hand below. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.ega_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaBottombarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      FrameLayout egaBottombar = (FrameLayout) rootView;

      id = R.id.ega_bottombar_fab;
      EgaFloatingActionButton egaBottombarFab = ViewBindings.findChildViewById(rootView, id);
      if (egaBottombarFab == null) {
        break missingId;
      }

      id = R.id.ega_bottombar_left_action;
      ImageButton egaBottombarLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (egaBottombarLeftAction == null) {
        break missingId;
      }

      id = R.id.ega_bottombar_right_action;
      ImageButton egaBottombarRightAction = ViewBindings.findChildViewById(rootView, id);
      if (egaBottombarRightAction == null) {
        break missingId;
      }

      id = R.id.ega_bottombar_side_button_container;
      FrameLayout egaBottombarSideButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaBottombarSideButtonContainer == null) {
        break missingId;
      }

      return new EgaBottombarBinding((FrameLayout) rootView, egaBottombar, egaBottombarFab,
          egaBottombarLeftAction, egaBottombarRightAction, egaBottombarSideButtonContainer);
    }
    // Control reaches here only through a break, with id still holding the lookup that failed. The
    // message therefore names only the first missing view, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
