/*
 * Binds the ega_checkup_types_list_fragment layout, whose root is a ViewSwitcher containing an
 * HuiRecyclerView. inflate builds the layout and calls bind. bind requires the recycler id among
 * the root's descendants and reuses the root as the switcher field, so the binding has two fields
 * but needs only one lookup.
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

public final class EgaCheckupTypesListFragmentBinding implements ViewBinding {
  /**
   * The same object as egaPreventionTypesViewSwitcher.
   */
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final HuiRecyclerView egaPreventionTypesListRecyclerview;

  @NonNull
  public final ViewSwitcher egaPreventionTypesViewSwitcher;

  private EgaCheckupTypesListFragmentBinding(@NonNull ViewSwitcher rootView,
      @NonNull HuiRecyclerView egaPreventionTypesListRecyclerview,
      @NonNull ViewSwitcher egaPreventionTypesViewSwitcher) {
    this.rootView = rootView;
    this.egaPreventionTypesListRecyclerview = egaPreventionTypesListRecyclerview;
    this.egaPreventionTypesViewSwitcher = egaPreventionTypesViewSwitcher;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupTypesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupTypesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_checkup_types_list_fragment, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupTypesListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked here, so a failure always names
    // ega_prevention_types_list_recyclerview.
    missingId: {
      id = R.id.ega_prevention_types_list_recyclerview;
      HuiRecyclerView egaPreventionTypesListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaPreventionTypesListRecyclerview == null) {
        break missingId;
      }

      // The switcher is the root itself. A root of another type fails this cast with a
      // ClassCastException.
      ViewSwitcher egaPreventionTypesViewSwitcher = (ViewSwitcher) rootView;

      return new EgaCheckupTypesListFragmentBinding((ViewSwitcher) rootView,
          egaPreventionTypesListRecyclerview, egaPreventionTypesViewSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
