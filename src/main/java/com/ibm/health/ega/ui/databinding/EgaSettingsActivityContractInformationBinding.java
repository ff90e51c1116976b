/*
 * Binds the ega_settings_activity_contract_information layout, a LinearLayout root with seven
 * required children, to final fields. The inflate overloads create the tree and hand it to bind,
 * which searches below the root for each id in a fixed order. The constructor runs only after all
 * seven lookups succeed; otherwise bind throws a NullPointerException that names the first id it
 * could not find. Callers therefore either get every field set or get no binding at all.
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
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

public final class EgaSettingsActivityContractInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type, so callers can use it without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton egaContractInformationCancelBtn;

  @NonNull
  public final TextView egaContractInformationContact;

  @NonNull
  public final TextView egaContractInformationContactText;

  @NonNull
  public final LinearLayout egaContractInformationContainer;

  @NonNull
  public final EgaDetailViewHeader egaContractInformationHeader;

  @NonNull
  public final AppCompatButton egaContractInformationLinkBar;

  @NonNull
  public final TextView egaContractInformationTitle;

  private EgaSettingsActivityContractInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton egaContractInformationCancelBtn,
      @NonNull TextView egaContractInformationContact,
      @NonNull TextView egaContractInformationContactText,
      @NonNull LinearLayout egaContractInformationContainer,
      @NonNull EgaDetailViewHeader egaContractInformationHeader,
      @NonNull AppCompatButton egaContractInformationLinkBar,
      @NonNull TextView egaContractInformationTitle) {
    this.rootView = rootView;
    this.egaContractInformationCancelBtn = egaContractInformationCancelBtn;
    this.egaContractInformationContact = egaContractInformationContact;
    this.egaContractInformationContactText = egaContractInformationContactText;
    this.egaContractInformationContainer = egaContractInformationContainer;
    this.egaContractInformationHeader = egaContractInformationHeader;
    this.egaContractInformationLinkBar = egaContractInformationLinkBar;
    this.egaContractInformationTitle = egaContractInformationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSettingsActivityContractInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, attachToParent has to be false, since there would be nothing to add the
    // root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSettingsActivityContractInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attaching it
    // afterwards when asked to keeps that result while letting the parent decide the layout
    // params.
    View root = inflater.inflate(R.layout.ega_settings_activity_contract_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSettingsActivityContractInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ega_contract_information_cancel_btn;
      // findChildViewById searches only the descendants of rootView, so none of these seven ids
      // may sit on the root itself.
      AppCompatButton egaContractInformationCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationCancelBtn == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_contact;
      TextView egaContractInformationContact = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationContact == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_contact_text;
      TextView egaContractInformationContactText = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationContactText == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_container;
      LinearLayout egaContractInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationContainer == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_header;
      // The header is a custom view type, but it is found the same way as the plain widgets; a
      // view with this id but of another type fails with ClassCastException rather than with the
      // missing-view message.
      EgaDetailViewHeader egaContractInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationHeader == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_link_bar;
      AppCompatButton egaContractInformationLinkBar = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationLinkBar == null) {
        break missingId;
      }

      id = R.id.ega_contract_information_title;
      TextView egaContractInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaContractInformationTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a missing child is always
      // reported before a wrong root type.
      return new EgaSettingsActivityContractInformationBinding((LinearLayout) rootView,
          egaContractInformationCancelBtn, egaContractInformationContact,
          egaContractInformationContactText, egaContractInformationContainer,
          egaContractInformationHeader, egaContractInformationLinkBar, egaContractInformationTitle);
    }
    // For example, if the button, both contact texts and the container are found but the header is
    // not, the name ends in id/ega_contract_information_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
