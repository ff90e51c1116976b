/*
 * Binds the empty-space layout, whose views are placed straight into a caller's parent instead of
 * under a root of their own. The single inflate form therefore requires a parent, inflates into it
 * and binds the parent. bind finds the gap view below that root and throws with its resource name
 * if it is missing.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonViewEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptySpaceGap;

  private EgaCommonViewEmptySpaceBinding(@NonNull View rootView, @NonNull View emptySpaceGap) {
    this.rootView = rootView;
    this.emptySpaceGap = emptySpaceGap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout has no own root to return.
   */
  @NonNull
  public static EgaCommonViewEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and the parent becomes the
    // binding's root.
    inflater.inflate(R.layout.ega_common_view_empty_space, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonViewEmptySpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_space_gap;
      View emptySpaceGap = ViewBindings.findChildViewById(rootView, id);
      if (emptySpaceGap == null) {
        break missingId;
      }

      // The root is kept as the caller's view with no cast, since it is whatever parent was
      // passed.
      return new EgaCommonViewEmptySpaceBinding(rootView, emptySpaceGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
