/*
 * Binds the cancellation-information settings layout to typed references to its views. inflate
 * builds the view tree from R.layout.ega_settings_fragment_cancellation_information, may add it to
 * a parent, and then passes the root to bind. bind looks up eight views by id in a fixed order and
 * only builds an instance when all eight are found, so every public field is non-null after
 * construction succeeds. The first missing view stops the search and is reported by resource name
 * in a NullPointerException, and the root must be a LinearLayout for the final cast to succeed.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsLinkList;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

/**
 * Holds the inflated root and the views found under it. Instances can't be changed after creation
 * and come only from bind, because the constructor is private.
 */
public final class EgaSettingsFragmentCancellationInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton egaCancellationInfoCancelBtn;

  @NonNull
  public final TextView egaCancellationInfoDescription;

  @NonNull
  public final HuiFsLinkList egaCancellationInfoExportLink;

  @NonNull
  public final EgaDetailViewHeader egaCancellationInfoHeader;

  @NonNull
  public final TextView egaCancellationInfoTerminateContractLabel;

  @NonNull
  public final TextView egaCancellationInfoTitle;

  @NonNull
  public final LinearLayout egaCancellationInformationContainer;

  @NonNull
  public final HuiInfoBlock egaHighlightComponent;

  private EgaSettingsFragmentCancellationInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton egaCancellationInfoCancelBtn,
      @NonNull TextView egaCancellationInfoDescription,
      @NonNull HuiFsLinkList egaCancellationInfoExportLink,
      @NonNull EgaDetailViewHeader egaCancellationInfoHeader,
      @NonNull TextView egaCancellationInfoTerminateContractLabel,
      @NonNull TextView egaCancellationInfoTitle,
      @NonNull LinearLayout egaCancellationInformationContainer,
      @NonNull HuiInfoBlock egaHighlightComponent) {
    this.rootView = rootView;
    this.egaCancellationInfoCancelBtn = egaCancellationInfoCancelBtn;
    this.egaCancellationInfoDescription = egaCancellationInfoDescription;
    this.egaCancellationInfoExportLink = egaCancellationInfoExportLink;
    this.egaCancellationInfoHeader = egaCancellationInfoHeader;
    this.egaCancellationInfoTerminateContractLabel = egaCancellationInfoTerminateContractLabel;
    this.egaCancellationInfoTitle = egaCancellationInfoTitle;
    this.egaCancellationInformationContainer = egaCancellationInformationContainer;
    this.egaHighlightComponent = egaHighlightComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout; when inflate attached the tree, this
    // is the view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static EgaSettingsFragmentCancellationInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters by any
    // container, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSettingsFragmentCancellationInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root.
    // Attach is always false here and is done below, so the returned view is the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.ega_settings_fragment_cancellation_information, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the tree has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static EgaSettingsFragmentCancellationInformationBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the failed lookup.
    int id;
    // Each failed lookup breaks out of this labeled block past the return and lands on the error
    // path; reaching the return means all eight views were found. For example, if the header
    // lookup fails, id is left as R.id.ega_cancellation_info_header and the title, container and
    // highlight lookups are never tried.
    missingId: {
      id = R.id.ega_cancellation_info_cancel_btn;
      AppCompatButton egaCancellationInfoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoCancelBtn == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_info_description;
      TextView egaCancellationInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoDescription == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_info_export_link;
      HuiFsLinkList egaCancellationInfoExportLink = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoExportLink == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_info_header;
      EgaDetailViewHeader egaCancellationInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoHeader == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_info_terminate_contract_label;
      TextView egaCancellationInfoTerminateContractLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoTerminateContractLabel == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_info_title;
      TextView egaCancellationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInfoTitle == null) {
        break missingId;
      }

      id = R.id.ega_cancellation_information_container;
      LinearLayout egaCancellationInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCancellationInformationContainer == null) {
        break missingId;
      }

      id = R.id.ega_highlight_component;
      HuiInfoBlock egaHighlightComponent = ViewBindings.findChildViewById(rootView, id);
      if (egaHighlightComponent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, not the missing-view exception.
      return new EgaSettingsFragmentCancellationInformationBinding((LinearLayout) rootView,
          egaCancellationInfoCancelBtn, egaCancellationInfoDescription, egaCancellationInfoExportLink,
          egaCancellationInfoHeader, egaCancellationInfoTerminateContractLabel,
          egaCancellationInfoTitle, egaCancellationInformationContainer, egaHighlightComponent);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the signal for a missing view, so a caller that catches a specific
    // exception type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
