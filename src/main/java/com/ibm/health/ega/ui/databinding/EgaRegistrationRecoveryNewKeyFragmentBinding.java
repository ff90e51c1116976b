/*
 * Binds the registration recovery screen for entering a new key, with a HuiActionHeaderViewFrame
 * root. bind finds a legal links container and wraps it in a nested
 * EgaCommonLinksContainerBinding, then finds an enter-key button and a warning text. The root is
 * reused as the header field. An icon view is looked up without being required, so its field may
 * be null while every other field is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

public final class EgaRegistrationRecoveryNewKeyFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Holds the binding built by EgaCommonLinksContainerBinding.bind from the found links container,
   * not the container view itself.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  @NonNull
  public final AppCompatButton egaRegistrationRecoveryEnterKeyNew;

  @NonNull
  public final HuiActionHeaderViewFrame egaRegistrationRecoveryNewKeyHeaderNew;

  @NonNull
  public final TextView egaRegistrationRecoveryWarningTextNew;

  /**
   * Null whenever the loaded layout has no view with this id, so callers must check before use.
   */
  @Nullable
  public final ImageView registrationRecoveryNewKeyIcon;

  private EgaRegistrationRecoveryNewKeyFragmentBinding(
      @NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
      @NonNull AppCompatButton egaRegistrationRecoveryEnterKeyNew,
      @NonNull HuiActionHeaderViewFrame egaRegistrationRecoveryNewKeyHeaderNew,
      @NonNull TextView egaRegistrationRecoveryWarningTextNew,
      @Nullable ImageView registrationRecoveryNewKeyIcon) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
    this.egaRegistrationRecoveryEnterKeyNew = egaRegistrationRecoveryEnterKeyNew;
    this.egaRegistrationRecoveryNewKeyHeaderNew = egaRegistrationRecoveryNewKeyHeaderNew;
    this.egaRegistrationRecoveryWarningTextNew = egaRegistrationRecoveryWarningTextNew;
    this.registrationRecoveryNewKeyIcon = registrationRecoveryNewKeyIcon;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaRegistrationRecoveryNewKeyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaRegistrationRecoveryNewKeyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the frame itself; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.ega_registration_recovery_new_key_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaRegistrationRecoveryNewKeyFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ega_common_legal_links_container;
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // Called only after the null check above, since the nested bind takes a non-null view; a
      // failure inside it does not pass through this method's break.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      id = R.id.ega_registration_recovery_enter_key_new;
      AppCompatButton egaRegistrationRecoveryEnterKeyNew = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationRecoveryEnterKeyNew == null) {
        break missingId;
      }

      // The header field is the root itself, cast rather than searched because findChildViewById
      // only looks at children. A root of another type throws ClassCastException here, after the
      // first two lookups have succeeded.
      HuiActionHeaderViewFrame egaRegistrationRecoveryNewKeyHeaderNew = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_registration_recovery_warning_text_new;
      TextView egaRegistrationRecoveryWarningTextNew = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationRecoveryWarningTextNew == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      ImageView registrationRecoveryNewKeyIcon = ViewBindings.findChildViewById(rootView, R.id.registration_recovery_new_key_icon);

      // The icon lookup above leaves id untouched and never breaks, so a null icon passes straight
      // into the constructor, and the error path can only name the three required ids.
      return new EgaRegistrationRecoveryNewKeyFragmentBinding((HuiActionHeaderViewFrame) rootView,
          binding_egaCommonLegalLinksContainer, egaRegistrationRecoveryEnterKeyNew,
          egaRegistrationRecoveryNewKeyHeaderNew, egaRegistrationRecoveryWarningTextNew,
          registrationRecoveryNewKeyIcon);
    }
    // Reached only from the three breaks, so id names the links container, the enter-key button or
    // the warning text, whichever was first absent in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
