/*
 * Turns the medication plan details layout into a holder whose fields reach its back button, popup
 * menu, title, container, tab layout and view pager, under a ConstraintLayout root. inflate
 * creates the layout and passes its top view to bind. bind finds all six children by ID in
 * declaration order and builds the holder, or throws naming the first ID not found. The back
 * button and title use the same IDs that the share activity binding looks up.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.ibm.health.ui.popupmenu.EgaPopupMenu;

public final class EgaMedicationPlanDetailsActivityBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, or the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton egaDvhBack;

  @NonNull
  public final EgaPopupMenu egaDvhPopup;

  @NonNull
  public final TextView egaDvhTitle;

  @NonNull
  public final LinearLayout egaMedicationPlanContainer;

  @NonNull
  public final TabLayout egaTabLayout;

  @NonNull
  public final ViewPager egaViewPager;

  private EgaMedicationPlanDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton egaDvhBack, @NonNull EgaPopupMenu egaDvhPopup,
      @NonNull TextView egaDvhTitle, @NonNull LinearLayout egaMedicationPlanContainer,
      @NonNull TabLayout egaTabLayout, @NonNull ViewPager egaViewPager) {
    this.rootView = rootView;
    this.egaDvhBack = egaDvhBack;
    this.egaDvhPopup = egaDvhPopup;
    this.egaDvhTitle = egaDvhTitle;
    this.egaMedicationPlanContainer = egaMedicationPlanContainer;
    this.egaTabLayout = egaTabLayout;
    this.egaViewPager = egaViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent supplies only layout params
    // and inflate returns the layout's own top view for bind.
    View root = inflater.inflate(R.layout.ega_medication_plan_details_activity, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanDetailsActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first null; if the popup menu and the view pager are both absent, the
    // popup's ID is reported, since it is tried second and the pager last.
    missingId: {
      id = R.id.ega_dvh_back;
      AppCompatImageButton egaDvhBack = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhBack == null) {
        break missingId;
      }

      id = R.id.ega_dvh_popup;
      EgaPopupMenu egaDvhPopup = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhPopup == null) {
        break missingId;
      }

      id = R.id.ega_dvh_title;
      TextView egaDvhTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhTitle == null) {
        break missingId;
      }

      id = R.id.ega_medication_plan_container;
      LinearLayout egaMedicationPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanContainer == null) {
        break missingId;
      }

      id = R.id.ega_tab_layout;
      TabLayout egaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaTabLayout == null) {
        break missingId;
      }

      id = R.id.ega_view_pager;
      ViewPager egaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (egaViewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new EgaMedicationPlanDetailsActivityBinding((ConstraintLayout) rootView, egaDvhBack,
          egaDvhPopup, egaDvhTitle, egaMedicationPlanContainer, egaTabLayout, egaViewPager);
    }
    // Builds the message from the full resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
