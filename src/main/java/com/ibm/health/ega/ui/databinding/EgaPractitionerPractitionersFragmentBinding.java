/*
 * Binds the practitioners fragment layout under a ConstraintLayout root, including two included
 * sub-layouts that get binding objects of their own. bind finds seven children in a fixed order.
 * Plain views are stored directly. The empty view and the error state are found as generic Views
 * and passed to EgaPractitionerEmptyViewBinding.bind and EgaTimelineErrorBinding.bind, and the
 * returned wrappers become the fields. A missing ID ends the lookup with a NullPointerException
 * naming it, while a failure inside a nested bind comes out of that call instead.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiLoadingView;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding;

public final class EgaPractitionerPractitionersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiLoadingView egaLoadingPractitioners;

  /**
   * Holds a nested binding rather than a view; its getRoot yields the HuiEmptyList.
   */
  @NonNull
  public final EgaPractitionerEmptyViewBinding egaPractitionerListEmptyView;

  @NonNull
  public final HuiActionHeaderViewFrame egaPractitionersContent;

  /**
   * Nested binding for the included error layout; its views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final EgaTimelineErrorBinding egaPractitionersErrorState;

  @NonNull
  public final HuiRecyclerView egaPractitionersFragmentRecycler;

  @NonNull
  public final TextView egaPractitionersFragmentRecyclerTitle;

  @NonNull
  public final HuiActionCard egaPractitionersGenerateActionCard;

  private EgaPractitionerPractitionersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiLoadingView egaLoadingPractitioners,
      @NonNull EgaPractitionerEmptyViewBinding egaPractitionerListEmptyView,
      @NonNull HuiActionHeaderViewFrame egaPractitionersContent,
      @NonNull EgaTimelineErrorBinding egaPractitionersErrorState,
      @NonNull HuiRecyclerView egaPractitionersFragmentRecycler,
      @NonNull TextView egaPractitionersFragmentRecyclerTitle,
      @NonNull HuiActionCard egaPractitionersGenerateActionCard) {
    this.rootView = rootView;
    this.egaLoadingPractitioners = egaLoadingPractitioners;
    this.egaPractitionerListEmptyView = egaPractitionerListEmptyView;
    this.egaPractitionersContent = egaPractitionersContent;
    this.egaPractitionersErrorState = egaPractitionersErrorState;
    this.egaPractitionersFragmentRecycler = egaPractitionersFragmentRecycler;
    this.egaPractitionersFragmentRecyclerTitle = egaPractitionersFragmentRecyclerTitle;
    this.egaPractitionersGenerateActionCard = egaPractitionersGenerateActionCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerPractitionersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerPractitionersFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here, and a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.ega_practitioner_practitioners_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerPractitionersFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_loading_practitioners;
      HuiLoadingView egaLoadingPractitioners = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingPractitioners == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_list_empty_view;
      // Typed as View because the root type is checked by the nested bind, not by this lookup;
      // EgaPractitionerEmptyViewBinding.bind casts it to HuiEmptyList.
      View egaPractitionerListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerListEmptyView == null) {
        break missingId;
      }
      // Runs right after its lookup, so a wrong type or a null root for the empty view throws
      // before the later IDs are searched.
      EgaPractitionerEmptyViewBinding binding_egaPractitionerListEmptyView = EgaPractitionerEmptyViewBinding.bind(egaPractitionerListEmptyView);

      id = R.id.ega_practitioners_content;
      HuiActionHeaderViewFrame egaPractitionersContent = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersContent == null) {
        break missingId;
      }

      id = R.id.ega_practitioners_error_state;
      // Found as a plain View and handed to EgaTimelineErrorBinding.bind, so any failure in that
      // call surfaces there rather than through this method's missing-ID path.
      View egaPractitionersErrorState = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersErrorState == null) {
        break missingId;
      }
      EgaTimelineErrorBinding binding_egaPractitionersErrorState = EgaTimelineErrorBinding.bind(egaPractitionersErrorState);

      // The recycler and its title come after both nested bindings in the lookup order, so
      // problems in the included layouts are reported before either of them.
      id = R.id.ega_practitioners_fragment_recycler;
      HuiRecyclerView egaPractitionersFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.ega_practitioners_fragment_recycler_title;
      TextView egaPractitionersFragmentRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersFragmentRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.ega_practitioners_generate_action_card;
      HuiActionCard egaPractitionersGenerateActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersGenerateActionCard == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the Views found, for the two included layouts; the
      // root is cast to ConstraintLayout here.
      return new EgaPractitionerPractitionersFragmentBinding((ConstraintLayout) rootView,
          egaLoadingPractitioners, binding_egaPractitionerListEmptyView, egaPractitionersContent,
          binding_egaPractitionersErrorState, egaPractitionersFragmentRecycler,
          egaPractitionersFragmentRecyclerTitle, egaPractitionersGenerateActionCard);
    }
    // Only a failed top-level lookup gets here; the message names the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
