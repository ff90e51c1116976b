/*
 * Wraps the medication plan selection layout and exposes a content container, a nested scroll view
 * and a recycler view under a LinearLayout root. inflate creates the layout and passes its top
 * view to bind. bind finds the three children by ID in field order and builds the holder only if
 * all are present; otherwise it throws, naming the first missing ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaMedicationPlanSelectionFragmentBinding implements ViewBinding {
  /**
   * The layout's top view as returned by getRoot, typed as LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout egaConsentContentContainer;

  @NonNull
  public final NestedScrollView egaConsentNestedScrollView;

  @NonNull
  public final HuiRecyclerView egaMedicationPlanSelectionRv;

  private EgaMedicationPlanSelectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaConsentContentContainer,
      @NonNull NestedScrollView egaConsentNestedScrollView,
      @NonNull HuiRecyclerView egaMedicationPlanSelectionRv) {
    this.rootView = rootView;
    this.egaConsentContentContainer = egaConsentContentContainer;
    this.egaConsentNestedScrollView = egaConsentNestedScrollView;
    this.egaMedicationPlanSelectionRv = egaMedicationPlanSelectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanSelectionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only lends layout params and the returned view is the
    // layout's root, which bind needs.
    View root = inflater.inflate(R.layout.ega_medication_plan_selection_fragment, parent, false);
    // Calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanSelectionFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // For example, if the scroll view is present but the recycler view is not, the block exits
    // with id set to ega_medication_plan_selection_rv, the last lookup.
    missingId: {
      id = R.id.ega_consent_content_container;
      LinearLayout egaConsentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentContentContainer == null) {
        break missingId;
      }

      id = R.id.ega_consent_nested_scroll_view;
      NestedScrollView egaConsentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (egaConsentNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_selection_rv;
      HuiRecyclerView egaMedicationPlanSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanSelectionRv == null) {
        break missingId;
      }

      // All three lookups have succeeded here; a root that is not a LinearLayout throws
      // ClassCastException.
      return new EgaMedicationPlanSelectionFragmentBinding((LinearLayout) rootView,
          egaConsentContentContainer, egaConsentNestedScrollView, egaMedicationPlanSelectionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
