/*
 * Binds the immunization group layout, rooted in a HuiActionHeaderViewFrame, to a holder that
 * exposes an action card, a success block, a warning, the header frame and a recycler list. bind
 * looks up the four child views by ID in order and takes the header directly from the root.
 * Construction succeeds only when all four children exist. Otherwise the first absent ID is
 * reported in an exception.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.HuiSuccessBlock;
import com.ibm.health.ui.HuiWarning;

public final class EgaImmunizationGroupBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiActionCard egaDetailActionCard;

  @NonNull
  public final HuiSuccessBlock egaDetailSuccessContainer;

  @NonNull
  public final HuiWarning egaDetailWarningText;

  @NonNull
  public final HuiActionHeaderViewFrame egaDvHeader;

  @NonNull
  public final HuiRecyclerView egaImmunizationList;

  private EgaImmunizationGroupBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionCard egaDetailActionCard,
      @NonNull HuiSuccessBlock egaDetailSuccessContainer, @NonNull HuiWarning egaDetailWarningText,
      @NonNull HuiActionHeaderViewFrame egaDvHeader,
      @NonNull HuiRecyclerView egaImmunizationList) {
    this.rootView = rootView;
    this.egaDetailActionCard = egaDetailActionCard;
    this.egaDetailSuccessContainer = egaDetailSuccessContainer;
    this.egaDetailWarningText = egaDetailWarningText;
    this.egaDvHeader = egaDvHeader;
    this.egaImmunizationList = egaImmunizationList;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional parent contributes only layout params. The
    // manual addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.ega_immunization_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_detail_action_card;
      HuiActionCard egaDetailActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailActionCard == null) {
        break missingId;
      }

      id = R.id.ega_detail_success_container;
      HuiSuccessBlock egaDetailSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSuccessContainer == null) {
        break missingId;
      }

      id = R.id.ega_detail_warning_text;
      HuiWarning egaDetailWarningText = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailWarningText == null) {
        break missingId;
      }

      // The header is the root itself, so no lookup is needed. This cast sits between lookups and
      // cannot break out of the block; a root of the wrong type throws ClassCastException here.
      HuiActionHeaderViewFrame egaDvHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_immunization_list;
      HuiRecyclerView egaImmunizationList = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationList == null) {
        break missingId;
      }

      // egaDvHeader and the private rootView refer to one object, so getRoot() and the header
      // field are interchangeable.
      return new EgaImmunizationGroupBinding((HuiActionHeaderViewFrame) rootView,
          egaDetailActionCard, egaDetailSuccessContainer, egaDetailWarningText, egaDvHeader,
          egaImmunizationList);
    }
    // Reports the first ID that failed, in the order action card, success container, warning text,
    // list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
