/*
 * Binds the ega_common_list_fragment layout: a ViewSwitcher root around an HuiRecyclerView.
 * inflate builds the layout and calls bind. bind requires the ega_list_recyclerview id and returns
 * the root both as getRoot() and as egaListViewSwitcher. A missing recycler makes bind throw a
 * NullPointerException with that id's resource name.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaCommonListFragmentBinding implements ViewBinding {
  /**
   * Shares its instance with egaListViewSwitcher.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final HuiRecyclerView egaListRecyclerview;

  @NonNull
  public final ViewSwitcher egaListViewSwitcher;

  private EgaCommonListFragmentBinding(@NonNull ViewSwitcher rootView,
      @NonNull HuiRecyclerView egaListRecyclerview, @NonNull ViewSwitcher egaListViewSwitcher) {
    this.rootView = rootView;
    this.egaListRecyclerview = egaListRecyclerview;
    this.egaListViewSwitcher = egaListViewSwitcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_list_fragment, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports ega_list_recyclerview.
    missingId: {
      id = R.id.ega_list_recyclerview;
      HuiRecyclerView egaListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaListRecyclerview == null) {
        break missingId;
      }

      // Not a child lookup; the root itself must be the ViewSwitcher, otherwise the cast throws.
      ViewSwitcher egaListViewSwitcher = (ViewSwitcher) rootView;

      return new EgaCommonListFragmentBinding((ViewSwitcher) rootView, egaListRecyclerview,
          egaListViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
