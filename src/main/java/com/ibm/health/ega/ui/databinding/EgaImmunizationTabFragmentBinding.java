/*
 * Binds the ega_immunization_tab_fragment layout: a LinearLayout root holding an error-state
 * include, a HuiRecyclerView, a HuiActionCard and a HuiActionHeaderViewFrame. Both inflate
 * overloads end in bind, which resolves every child by id and builds the binding only when all
 * four are present. The error-state view is wrapped in its own EgaTimelineErrorBinding, so callers
 * reach its inner views through that nested binding.
 */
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
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding;

public final class EgaImmunizationTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included error layout, created from the view found under
   * ega_immunization_error_state.
   */
  @NonNull
  public final EgaTimelineErrorBinding egaImmunizationErrorState;

  @NonNull
  public final HuiRecyclerView egaImmunizationsFragmentRecycler;

  @NonNull
  public final HuiActionCard egaShowHintBtn;

  @NonNull
  public final HuiActionHeaderViewFrame immunizationsStageViewContainer;

  private EgaImmunizationTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EgaTimelineErrorBinding egaImmunizationErrorState,
      @NonNull HuiRecyclerView egaImmunizationsFragmentRecycler,
      @NonNull HuiActionCard egaShowHintBtn,
      @NonNull HuiActionHeaderViewFrame immunizationsStageViewContainer) {
    this.rootView = rootView;
    this.egaImmunizationErrorState = egaImmunizationErrorState;
    this.egaImmunizationsFragmentRecycler = egaImmunizationsFragmentRecycler;
    this.egaShowHintBtn = egaShowHintBtn;
    this.immunizationsStageViewContainer = immunizationsStageViewContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it uses parent only for layout params; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_immunization_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationTabFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, so only the first missing view in
    // lookup order is reported; if the recycler is absent, id holds
    // R.id.ega_immunizations_fragment_recycler even when later views are missing too.
    missingId: {
      id = R.id.ega_immunization_error_state;
      View egaImmunizationErrorState = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationErrorState == null) {
        break missingId;
      }
      EgaTimelineErrorBinding binding_egaImmunizationErrorState = EgaTimelineErrorBinding.bind(egaImmunizationErrorState);

      id = R.id.ega_immunizations_fragment_recycler;
      HuiRecyclerView egaImmunizationsFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationsFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.ega_show_hint_btn;
      HuiActionCard egaShowHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaShowHintBtn == null) {
        break missingId;
      }

      id = R.id.immunizations_stage_view_container;
      HuiActionHeaderViewFrame immunizationsStageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (immunizationsStageViewContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new EgaImmunizationTabFragmentBinding((LinearLayout) rootView,
          binding_egaImmunizationErrorState, egaImmunizationsFragmentRecycler, egaShowHintBtn,
          immunizationsStageViewContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
