/*
 * Turns the medication plan share layout into a holder with typed fields for its back button,
 * title, loading view, view pager and tab layout, under a ConstraintLayout root. inflate creates
 * the layout and gives its top view to bind. bind resolves the five children by ID in field order
 * and builds the holder only when all exist; otherwise it throws with the first missing ID. The
 * back button and title use the same IDs as the details activity binding.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiLoadingView;

public final class EgaMedicationPlanShareActivityBinding implements ViewBinding {
  /**
   * Top view of the layout, or the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton egaDvhBack;

  @NonNull
  public final TextView egaDvhTitle;

  @NonNull
  public final HuiLoadingView egaLoadingDmCodes;

  @NonNull
  public final ViewPager egaMedicationPlanDmCodesViewPager;

  @NonNull
  public final TabLayout egaMedicationPlanShareTabLayout;

  private EgaMedicationPlanShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton egaDvhBack, @NonNull TextView egaDvhTitle,
      @NonNull HuiLoadingView egaLoadingDmCodes,
      @NonNull ViewPager egaMedicationPlanDmCodesViewPager,
      @NonNull TabLayout egaMedicationPlanShareTabLayout) {
    this.rootView = rootView;
    this.egaDvhBack = egaDvhBack;
    this.egaDvhTitle = egaDvhTitle;
    this.egaLoadingDmCodes = egaLoadingDmCodes;
    this.egaMedicationPlanDmCodesViewPager = egaMedicationPlanDmCodesViewPager;
    this.egaMedicationPlanShareTabLayout = egaMedicationPlanShareTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so the parent only supplies layout params and the
    // result is the layout's own top view.
    View root = inflater.inflate(R.layout.ega_medication_plan_share_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanShareActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Order decides what is reported: if both the loading view and the tab layout are missing, the
    // loading view's ID is named, since it is checked third and the tab layout fifth.
    missingId: {
      id = R.id.ega_dvh_back;
      AppCompatImageButton egaDvhBack = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhBack == null) {
        break missingId;
      }

      id = R.id.ega_dvh_title;
      TextView egaDvhTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhTitle == null) {
        break missingId;
      }

      id = R.id.ega_loading_dmCodes;
      HuiLoadingView egaLoadingDmCodes = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingDmCodes == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_dm_codes_view_pager;
      ViewPager egaMedicationPlanDmCodesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanDmCodesViewPager == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_share_tab_layout;
      TabLayout egaMedicationPlanShareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanShareTabLayout == null) {
        break missingId;
      }

      // Reached only after all five children are found; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new EgaMedicationPlanShareActivityBinding((ConstraintLayout) rootView, egaDvhBack,
          egaDvhTitle, egaLoadingDmCodes, egaMedicationPlanDmCodesViewPager,
          egaMedicationPlanShareTabLayout);
    }
    // The message carries the full resource name of the ID left in id when the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
