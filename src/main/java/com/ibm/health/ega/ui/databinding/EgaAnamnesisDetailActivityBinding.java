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

/**
 * View binding for the `ega_anamnesis_detail_activity` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAnamnesisDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final LinearLayout egaAnamnesisExpandableContainer;

  @NonNull
  public final HuiActionCard egaAnamnesisStageView;

  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  private EgaAnamnesisDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull LinearLayout egaAnamnesisExpandableContainer,
      @NonNull HuiActionCard egaAnamnesisStageView,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame) {
    this.rootView = rootView;
    this.egaAnamnesisExpandableContainer = egaAnamnesisExpandableContainer;
    this.egaAnamnesisStageView = egaAnamnesisStageView;
    this.egaDetailViewFrame = egaDetailViewFrame;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.ega_anamnesis_detail_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container and the stage card are looked up as children. egaDetailViewFrame is not looked
   * up because it is the root itself.
   */
  @NonNull
  public static EgaAnamnesisDetailActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID reported in the exception.
    int id;
    // On a break, id holds the child that was not found, and that ID is reported below.
    missingId: {
      // The container is checked first, so it is the ID reported when both are missing.
      id = R.id.ega_anamnesis_expandable_container;
      LinearLayout egaAnamnesisExpandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisExpandableContainer == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_stage_view;
      HuiActionCard egaAnamnesisStageView = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisStageView == null) {
        break missingId;
      }

      // The root doubles as egaDetailViewFrame, so the two fields always point to the same view.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // Throws ClassCastException if the layout root is not a HuiActionHeaderViewFrame.
      return new EgaAnamnesisDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaAnamnesisExpandableContainer, egaAnamnesisStageView, egaDetailViewFrame);
    }
    // Only reachable through a break, so id is always a real lookup target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
