/*
 * Binds the views of the engine_home_fragment_service_entries layout to typed fields: a
 * ConstraintLayout root that holds a data-request button and a HuiRecyclerView. A caller can use
 * either inflate overload, both of which end in bind, or can pass an already inflated view
 * straight to bind. bind finds each required child by resource id and throws if one is absent. A
 * built instance therefore holds non-null references only.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiRecyclerView;

/**
 * The type Engine home fragment service entries binding.
 */
public final class EngineHomeFragmentServiceEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton egaFragmentServiceTypesButtonDatarequest;

  @NonNull
  public final HuiRecyclerView egaFragmentServiceTypesRecyclerview;

  private EngineHomeFragmentServiceEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton egaFragmentServiceTypesButtonDatarequest,
      @NonNull HuiRecyclerView egaFragmentServiceTypesRecyclerview) {
    this.rootView = rootView;
    this.egaFragmentServiceTypesButtonDatarequest = egaFragmentServiceTypesButtonDatarequest;
    this.egaFragmentServiceTypesRecyclerview = egaFragmentServiceTypesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHomeFragmentServiceEntriesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHomeFragmentServiceEntriesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters. Attaching is
    // done by hand below so that root stays the inflated view rather than becoming the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.engine_home_fragment_service_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHomeFragmentServiceEntriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id at the first missing view. For example, if the button is found but the recycler
    // view is not, id equals the recycler view's id and the exception below names it.
    missingId: {
      id = R.id.ega_fragment_service_types_button_datarequest;
      AppCompatButton egaFragmentServiceTypesButtonDatarequest = ViewBindings.findChildViewById(rootView, id);
      if (egaFragmentServiceTypesButtonDatarequest == null) {
        break missingId;
      }

      id = R.id.ega_fragment_service_types_recyclerview;
      HuiRecyclerView egaFragmentServiceTypesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaFragmentServiceTypesRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind fail with ClassCastException.
      return new EngineHomeFragmentServiceEntriesBinding((ConstraintLayout) rootView,
          egaFragmentServiceTypesButtonDatarequest, egaFragmentServiceTypesRecyclerview);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
