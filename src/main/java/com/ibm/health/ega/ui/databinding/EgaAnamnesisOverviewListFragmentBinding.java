package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;

/**
 * View binding for the `ega_anamnesis_overview_list_fragment` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisOverviewListFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout root holds the recycler view, which is found by ID when binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiRecyclerView egaAnamnesisOverviewRecyclerview;

  private EgaAnamnesisOverviewListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiRecyclerView egaAnamnesisOverviewRecyclerview) {
    this.rootView = rootView;
    this.egaAnamnesisOverviewRecyclerview = egaAnamnesisOverviewRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisOverviewListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done below, so bind always receives the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.ega_anamnesis_overview_list_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The recycler view is the one required child. If it is absent, a NullPointerException names its
   * resource ID.
   */
  @NonNull
  public static EgaAnamnesisOverviewListFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // A break leaves id set to the recycler view ID, which the code after the block reports.
    missingId: {
      id = R.id.ega_anamnesis_overview_recyclerview;
      // The search is limited to views under rootView, so a matching ID elsewhere in the window is
      // not found.
      HuiRecyclerView egaAnamnesisOverviewRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisOverviewRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EgaAnamnesisOverviewListFragmentBinding((LinearLayout) rootView,
          egaAnamnesisOverviewRecyclerview);
    }
    // Only reachable by breaking out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
