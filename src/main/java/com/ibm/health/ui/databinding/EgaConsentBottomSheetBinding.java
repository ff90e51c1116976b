/*
 * Inflates the consent bottom sheet and binds its back button, checkbox, consent content, wrapper,
 * save button, loading animation and included legal links block. The root is a NestedScrollView.
 * Both inflate overloads reach the three-argument form, which inflates detached, attaches when
 * asked and calls bind. bind resolves the children in a fixed order and delegates the legal block
 * to EgaCommonLinksContainerBinding.bind, so a missing view in either layout surfaces as an
 * exception. When it succeeds, every field is non-null.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.R;
import com.ibm.health.ui.webview.HuiConsentView;

public final class EgaConsentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView consentBack;

  @NonNull
  public final HuiFsCheckbox consentCheckBox;

  @NonNull
  public final HuiConsentView consentContent;

  @NonNull
  public final LinearLayout consentContentWrapper;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final NestedScrollView consentHeaderFrame;

  @NonNull
  public final AppCompatButton consentSaveConfirm;

  @NonNull
  public final LottieAnimationView egaHuiLoadingAnimationView;

  /**
   * A nested binding for the included legal layout rather than a plain view, so its own children
   * are reached through it.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding legal;

  private EgaConsentBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView consentBack, @NonNull HuiFsCheckbox consentCheckBox,
      @NonNull HuiConsentView consentContent, @NonNull LinearLayout consentContentWrapper,
      @NonNull NestedScrollView consentHeaderFrame,
      @NonNull AppCompatButton consentSaveConfirm,
      @NonNull LottieAnimationView egaHuiLoadingAnimationView,
      @NonNull EgaCommonLinksContainerBinding legal) {
    this.rootView = rootView;
    this.consentBack = consentBack;
    this.consentCheckBox = consentCheckBox;
    this.consentContent = consentContent;
    this.consentContentWrapper = consentContentWrapper;
    this.consentHeaderFrame = consentHeaderFrame;
    this.consentSaveConfirm = consentSaveConfirm;
    this.egaHuiLoadingAnimationView = egaHuiLoadingAnimationView;
    this.legal = legal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the sheet's NestedScrollView. bind casts it
    // both for the root and for consentHeaderFrame.
    View root = inflater.inflate(R.layout.ega_consent_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaConsentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing child's ID in it. For example,
    // when the checkbox is absent, the message names consent_check_box even though consent_back
    // was found.
    missingId: {
      id = R.id.consent_back;
      ImageView consentBack = ViewBindings.findChildViewById(rootView, id);
      if (consentBack == null) {
        break missingId;
      }

      id = R.id.consent_check_box;
      HuiFsCheckbox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.consent_content;
      HuiConsentView consentContent = ViewBindings.findChildViewById(rootView, id);
      if (consentContent == null) {
        break missingId;
      }

      id = R.id.consent_content_wrapper;
      LinearLayout consentContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (consentContentWrapper == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast and used, so this field can never be reported
      // as missing. A root of the wrong type throws ClassCastException here.
      NestedScrollView consentHeaderFrame = (NestedScrollView) rootView;

      id = R.id.consent_save_confirm;
      AppCompatButton consentSaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (consentSaveConfirm == null) {
        break missingId;
      }

      id = R.id.ega_hui_loading_animation_view;
      LottieAnimationView egaHuiLoadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiLoadingAnimationView == null) {
        break missingId;
      }

      id = R.id.legal;
      // The included layout is found as a plain View by its include ID before it is bound as a
      // layout of its own.
      View legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }
      // Delegates to the nested binding, whose bind may throw its own missing-view exception for
      // children inside the legal layout. That exception is not caught here and propagates to the
      // caller.
      EgaCommonLinksContainerBinding binding_legal = EgaCommonLinksContainerBinding.bind(legal);

      return new EgaConsentBottomSheetBinding((NestedScrollView) rootView, consentBack,
          consentCheckBox, consentContent, consentContentWrapper, consentHeaderFrame,
          consentSaveConfirm, egaHuiLoadingAnimationView, binding_legal);
    }
    // Reached only through a break, and reports only IDs checked in this method, not those inside
    // the legal layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
