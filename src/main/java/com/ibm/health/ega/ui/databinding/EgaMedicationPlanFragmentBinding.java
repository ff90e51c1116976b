/*
 * Wraps the medication plan fragment layout and exposes its one web view under a ConstraintLayout
 * root. inflate creates the layout and hands its top view to bind, which looks up the web view by
 * ID and either builds the holder or throws with that ID's resource name.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ega.ui.R;

public final class EgaMedicationPlanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeWebView egaMedicationPlanDetailActivityWebview;

  private EgaMedicationPlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeWebView egaMedicationPlanDetailActivityWebview) {
    this.rootView = rootView;
    this.egaMedicationPlanDetailActivityWebview = egaMedicationPlanDetailActivityWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationPlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationPlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, if any, only provides layout params; attaching happens
    // below so that the returned root is the layout's own view.
    View root = inflater.inflate(R.layout.ega_medication_plan_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationPlanFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // With only one child, the web view's ID is the only one that can be reported missing.
    missingId: {
      id = R.id.ega_medication_plan_detail_activity_webview;
      SafeWebView egaMedicationPlanDetailActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationPlanDetailActivityWebview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EgaMedicationPlanFragmentBinding((ConstraintLayout) rootView,
          egaMedicationPlanDetailActivityWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
