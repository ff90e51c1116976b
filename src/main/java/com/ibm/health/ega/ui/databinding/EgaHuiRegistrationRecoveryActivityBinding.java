/*
 * Binds the registration recovery screen. Its HuiActionHeaderViewFrame root holds two
 * AppCompatButtons, a help link button, an information title, a nested common links container, and
 * two views that some layouts lack. bind walks the IDs in a fixed order and hands the links
 * container to that container's own binding. The icon and the content container are optional: they
 * are looked up without touching id and may stay null. Only the five required lookups can break
 * out to the NullPointerException, and its message names the first ID that failed.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

public final class EgaHuiRegistrationRecoveryActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Held as its own binding object rather than a raw view, so its children are reached through
   * that object's fields.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  @NonNull
  public final AppCompatButton egaHuiRegistrationRecoveryEnterKey;

  @NonNull
  public final AppCompatButton egaHuiRegistrationRecoveryForgotKey;

  /**
   * Same object as rootView; the root doubles as the screen header.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaHuiRegistrationRecoveryHeader;

  @NonNull
  public final HuiAppCompatButtonLink egaHuiRegistrationRecoveryHelpLink;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check it before use.
   */
  @Nullable
  public final ImageView egaRegistrationKeyEntryIcon;

  @NonNull
  public final TextView egaRegistrationKeyEntryInformationTitle;

  /**
   * Nullable for the same reason as the icon; a null here does not stop bind from succeeding.
   */
  @Nullable
  public final LinearLayoutCompat registrationRecoveryContent;

  private EgaHuiRegistrationRecoveryActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
      @NonNull AppCompatButton egaHuiRegistrationRecoveryEnterKey,
      @NonNull AppCompatButton egaHuiRegistrationRecoveryForgotKey,
      @NonNull HuiActionHeaderViewFrame egaHuiRegistrationRecoveryHeader,
      @NonNull HuiAppCompatButtonLink egaHuiRegistrationRecoveryHelpLink,
      @Nullable ImageView egaRegistrationKeyEntryIcon,
      @NonNull TextView egaRegistrationKeyEntryInformationTitle,
      @Nullable LinearLayoutCompat registrationRecoveryContent) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
    this.egaHuiRegistrationRecoveryEnterKey = egaHuiRegistrationRecoveryEnterKey;
    this.egaHuiRegistrationRecoveryForgotKey = egaHuiRegistrationRecoveryForgotKey;
    this.egaHuiRegistrationRecoveryHeader = egaHuiRegistrationRecoveryHeader;
    this.egaHuiRegistrationRecoveryHelpLink = egaHuiRegistrationRecoveryHelpLink;
    this.egaRegistrationKeyEntryIcon = egaRegistrationKeyEntryIcon;
    this.egaRegistrationKeyEntryInformationTitle = egaRegistrationKeyEntryInformationTitle;
    this.registrationRecoveryContent = registrationRecoveryContent;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiRegistrationRecoveryActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiRegistrationRecoveryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the screen root. An attachToParent of true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.ega_hui_registration_recovery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiRegistrationRecoveryActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.ega_common_legal_links_container;
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged instead of going through the
      // missing-ID message below.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      id = R.id.ega_hui_registration_recovery_enter_key;
      AppCompatButton egaHuiRegistrationRecoveryEnterKey = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationRecoveryEnterKey == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_recovery_forgot_key;
      AppCompatButton egaHuiRegistrationRecoveryForgotKey = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationRecoveryForgotKey == null) {
        break missingId;
      }

      // The header is the root itself and is cast, not looked up, so it is never reported as
      // missing. A root of another type throws ClassCastException here.
      HuiActionHeaderViewFrame egaHuiRegistrationRecoveryHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_hui_registration_recovery_help_link;
      HuiAppCompatButtonLink egaHuiRegistrationRecoveryHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationRecoveryHelpLink == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      ImageView egaRegistrationKeyEntryIcon = ViewBindings.findChildViewById(rootView,
          R.id.ega_registration_key_entry_icon);

      // Control reaches here even if the icon was absent. For example, with the icon not found and
      // every required view present, bind still returns a binding whose
      // egaRegistrationKeyEntryIcon is null.
      id = R.id.ega_registration_key_entry_information_title;
      TextView egaRegistrationKeyEntryInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyEntryInformationTitle == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      LinearLayoutCompat registrationRecoveryContent = ViewBindings.findChildViewById(rootView,
          R.id.registration_recovery_content);

      // Reached only after every required lookup succeeded. The root is cast again for rootView,
      // so rootView and the header field hold the same object.
      return new EgaHuiRegistrationRecoveryActivityBinding((HuiActionHeaderViewFrame) rootView,
          binding_egaCommonLegalLinksContainer, egaHuiRegistrationRecoveryEnterKey,
          egaHuiRegistrationRecoveryForgotKey, egaHuiRegistrationRecoveryHeader,
          egaHuiRegistrationRecoveryHelpLink, egaRegistrationKeyEntryIcon,
          egaRegistrationKeyEntryInformationTitle, registrationRecoveryContent);
    }
    // id still holds the last required ID assigned, because the optional lookups pass their IDs
    // directly and never overwrite it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
