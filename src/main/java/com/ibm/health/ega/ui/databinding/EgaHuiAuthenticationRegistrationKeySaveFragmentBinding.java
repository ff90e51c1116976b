/*
 * Binds the registration key save screen to typed fields: two buttons, a checkbox, a card, text
 * and image views, and an included legal-links block. inflate turns
 * R.layout.ega_hui_authentication_registration_key_save_fragment into a tree and passes its root
 * to bind. bind looks up twelve required views by ID in a fixed order before building the binding.
 * The included block is exposed as its own EgaCommonLinksContainerBinding, made by calling that
 * class's bind on the view found. The first missing ID stops the lookups and is thrown as a
 * NullPointerException naming the resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

/**
 * Instances exist only through bind, so every view field in a binding was found.
 */
public final class EgaHuiAuthenticationRegistrationKeySaveFragmentBinding implements ViewBinding {
  /**
   * Same object as keySaveViewFrame; both come from casting the root view passed to bind.
   */
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Holds a nested binding, not a View; the included container's root view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  @NonNull
  public final AppCompatButton egaHuiRegistrationKeySaveBtn;

  @NonNull
  public final CardView egaHuiRegistrationKeySaveCard;

  @NonNull
  public final HuiFsCheckbox egaHuiRegistrationKeySaveCheck;

  @NonNull
  public final AppCompatButton egaHuiRegistrationKeySaveConfirm;

  @NonNull
  public final TextView egaHuiRegistrationKeySaveFingerprint;

  @NonNull
  public final ImageView egaHuiRegistrationKeySaveHelp;

  @NonNull
  public final TextView egaHuiRegistrationKeySaveHint;

  @NonNull
  public final ImageView egaHuiRegistrationKeySaveQr;

  @NonNull
  public final TextView egaHuiRegistrationKeySaveText1;

  @NonNull
  public final TextView egaHuiRegistrationKeySaveText2;

  @NonNull
  public final TextView egaHuiRegistrationKeySaveTitle;

  /**
   * Filled from the root view itself rather than by a child lookup.
   */
  @NonNull
  public final HuiActionHeaderViewFrame keySaveViewFrame;

  /**
   * Several parameters share the TextView, ImageView or AppCompatButton type, so this order must
   * match the call in bind. Otherwise views land in the wrong fields without a compile error.
   */
  private EgaHuiAuthenticationRegistrationKeySaveFragmentBinding(
      @NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
      @NonNull AppCompatButton egaHuiRegistrationKeySaveBtn,
      @NonNull CardView egaHuiRegistrationKeySaveCard,
      @NonNull HuiFsCheckbox egaHuiRegistrationKeySaveCheck,
      @NonNull AppCompatButton egaHuiRegistrationKeySaveConfirm,
      @NonNull TextView egaHuiRegistrationKeySaveFingerprint,
      @NonNull ImageView egaHuiRegistrationKeySaveHelp,
      @NonNull TextView egaHuiRegistrationKeySaveHint, @NonNull ImageView egaHuiRegistrationKeySaveQr,
      @NonNull TextView egaHuiRegistrationKeySaveText1,
      @NonNull TextView egaHuiRegistrationKeySaveText2,
      @NonNull TextView egaHuiRegistrationKeySaveTitle,
      @NonNull HuiActionHeaderViewFrame keySaveViewFrame) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
    this.egaHuiRegistrationKeySaveBtn = egaHuiRegistrationKeySaveBtn;
    this.egaHuiRegistrationKeySaveCard = egaHuiRegistrationKeySaveCard;
    this.egaHuiRegistrationKeySaveCheck = egaHuiRegistrationKeySaveCheck;
    this.egaHuiRegistrationKeySaveConfirm = egaHuiRegistrationKeySaveConfirm;
    this.egaHuiRegistrationKeySaveFingerprint = egaHuiRegistrationKeySaveFingerprint;
    this.egaHuiRegistrationKeySaveHelp = egaHuiRegistrationKeySaveHelp;
    this.egaHuiRegistrationKeySaveHint = egaHuiRegistrationKeySaveHint;
    this.egaHuiRegistrationKeySaveQr = egaHuiRegistrationKeySaveQr;
    this.egaHuiRegistrationKeySaveText1 = egaHuiRegistrationKeySaveText1;
    this.egaHuiRegistrationKeySaveText2 = egaHuiRegistrationKeySaveText2;
    this.egaHuiRegistrationKeySaveTitle = egaHuiRegistrationKeySaveTitle;
    this.keySaveViewFrame = keySaveViewFrame;
  }

  /**
   * Returns the frame type, so callers need no cast.
   */
  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent and leaves it unattached.
   */
  @NonNull
  public static EgaHuiAuthenticationRegistrationKeySaveFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiAuthenticationRegistrationKeySaveFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attach stays false so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.ega_hui_authentication_registration_key_save_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiAuthenticationRegistrationKeySaveFragmentBinding bind(
      @NonNull View rootView) {
    // Updated before each lookup, so the throw below reports the ID that was missing.
    int id;
    // Any break leaves the block and falls through to the throw; the binding is built only when
    // the end of the block is reached.
    missingId: {
      id = R.id.egaCommonLegalLinksContainer;
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding before the other lookups run, so the
      // field exposes that binding's typed views instead of the raw container.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      id = R.id.ega_hui_registration_key_save_btn;
      // Returns null when no view with this ID exists under rootView, and that null triggers the
      // break.
      AppCompatButton egaHuiRegistrationKeySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveBtn == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_card;
      CardView egaHuiRegistrationKeySaveCard = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveCard == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_check;
      HuiFsCheckbox egaHuiRegistrationKeySaveCheck = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveCheck == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_confirm;
      AppCompatButton egaHuiRegistrationKeySaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveConfirm == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_fingerprint;
      TextView egaHuiRegistrationKeySaveFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveFingerprint == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_help;
      ImageView egaHuiRegistrationKeySaveHelp = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveHelp == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_hint;
      TextView egaHuiRegistrationKeySaveHint = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveHint == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_qr;
      ImageView egaHuiRegistrationKeySaveQr = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveQr == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_text1;
      TextView egaHuiRegistrationKeySaveText1 = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveText1 == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_text2;
      TextView egaHuiRegistrationKeySaveText2 = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveText2 == null) {
        break missingId;
      }

      id = R.id.ega_hui_registration_key_save_title;
      TextView egaHuiRegistrationKeySaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiRegistrationKeySaveTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a root of
      // the wrong type would fail with a ClassCastException.
      HuiActionHeaderViewFrame keySaveViewFrame = (HuiActionHeaderViewFrame) rootView;

      // rootView is cast a second time for the root parameter, so it is the same object as
      // keySaveViewFrame.
      return new EgaHuiAuthenticationRegistrationKeySaveFragmentBinding((HuiActionHeaderViewFrame) rootView,
          binding_egaCommonLegalLinksContainer, egaHuiRegistrationKeySaveBtn,
          egaHuiRegistrationKeySaveCard, egaHuiRegistrationKeySaveCheck,
          egaHuiRegistrationKeySaveConfirm, egaHuiRegistrationKeySaveFingerprint,
          egaHuiRegistrationKeySaveHelp, egaHuiRegistrationKeySaveHint, egaHuiRegistrationKeySaveQr,
          egaHuiRegistrationKeySaveText1, egaHuiRegistrationKeySaveText2,
          egaHuiRegistrationKeySaveTitle, keySaveViewFrame);
    }
    // Turns the numeric ID left in id into its package:type/entry name. For example, if the QR
    // image is absent, id still equals R.id.ega_hui_registration_key_save_qr when the block is
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
