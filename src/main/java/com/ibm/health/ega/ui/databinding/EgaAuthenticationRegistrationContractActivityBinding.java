/*
 * Binds the registration contract screen's layout to typed fields so callers can reach its views
 * without looking them up by id. Either inflate overload builds the view tree and hands its root
 * to bind, which finds each required view in a fixed order. Bind then builds the private
 * constructor's object or throws naming the first id it could not find. Two of the views are
 * included layouts, so they are exposed as their own binding objects rather than raw views. The
 * object holds no state beyond these final references and the root.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

/**
 * @noinspection ClassCanBeRecord
 */
public final class EgaAuthenticationRegistrationContractActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot hands it back so callers
   * can set it as content or add it to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding wrapper, not a view: the included legal-links layout's inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

  /**
   * The four container fields keep the spelling of their layout ids, so renaming a field without
   * changing the id breaks the R.id reference in bind.
   */
  @NonNull
  public final LinearLayout egaRegistraionContainerFour;

  @NonNull
  public final LinearLayout egaRegistraionContainerOne;

  @NonNull
  public final LinearLayout egaRegistraionContainerThree;

  @NonNull
  public final LinearLayout egaRegistraionContainerTwo;

  @NonNull
  public final TextView egaRegistraionTextFour;

  @NonNull
  public final TextView egaRegistraionTextTwo;

  /**
   * Typed as AppCompatButton, so the layout must declare this id on that class or a subclass,
   * otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton egaRegistrationAccept2;

  @NonNull
  public final HuiFsCheckbox egaRegistrationCheckboxDataPrivacy;

  @NonNull
  public final LinearLayout egaRegistrationDescriptionsContainer;

  @NonNull
  public final HuiFsParagraph egaRegistrationHint;

  @NonNull
  public final HuiFsParagraph egaRegistrationHint2;

  /**
   * The four Lottie icon views, one through four, are looked up separately; none of them is
   * optional.
   */
  @NonNull
  public final LottieAnimationView egaRegistrationIconFour;

  @NonNull
  public final LottieAnimationView egaRegistrationIconOne;

  @NonNull
  public final LottieAnimationView egaRegistrationIconThree;

  @NonNull
  public final LottieAnimationView egaRegistrationIconTwo;

  @NonNull
  public final TextView egaRegistrationKeyDescription;

  @NonNull
  public final ScrollView egaRegistrationPagerScroll;

  @NonNull
  public final AppCompatTextView egaRegistrationPagerTopText;

  @NonNull
  public final HuiFsParagraph egaRegistrationTermsDetails;

  @NonNull
  public final TextView egaRegistrationTermsTopText;

  @NonNull
  public final TextView egaRegistrationTextThree;

  /**
   * A second included layout, wrapped in its own binding the same way as the legal-links
   * container.
   */
  @NonNull
  public final EgaToolbarCenteredBinding egaToolbarCentered;

  private EgaAuthenticationRegistrationContractActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
      @NonNull LinearLayout egaRegistraionContainerFour,
      @NonNull LinearLayout egaRegistraionContainerOne,
      @NonNull LinearLayout egaRegistraionContainerThree,
      @NonNull LinearLayout egaRegistraionContainerTwo,
      @NonNull TextView egaRegistraionTextFour, @NonNull TextView egaRegistraionTextTwo,
      @NonNull AppCompatButton egaRegistrationAccept2,
      @NonNull HuiFsCheckbox egaRegistrationCheckboxDataPrivacy,
      @NonNull LinearLayout egaRegistrationDescriptionsContainer,
      @NonNull HuiFsParagraph egaRegistrationHint,
      @NonNull HuiFsParagraph egaRegistrationHint2,
      @NonNull LottieAnimationView egaRegistrationIconFour,
      @NonNull LottieAnimationView egaRegistrationIconOne,
      @NonNull LottieAnimationView egaRegistrationIconThree,
      @NonNull LottieAnimationView egaRegistrationIconTwo,
      @NonNull TextView egaRegistrationKeyDescription,
      @NonNull ScrollView egaRegistrationPagerScroll,
      @NonNull AppCompatTextView egaRegistrationPagerTopText,
      @NonNull HuiFsParagraph egaRegistrationTermsDetails,
      @NonNull TextView egaRegistrationTermsTopText,
      @NonNull TextView egaRegistrationTextThree,
      @NonNull EgaToolbarCenteredBinding egaToolbarCentered) {
    this.rootView = rootView;
    this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
    this.egaRegistraionContainerFour = egaRegistraionContainerFour;
    this.egaRegistraionContainerOne = egaRegistraionContainerOne;
    this.egaRegistraionContainerThree = egaRegistraionContainerThree;
    this.egaRegistraionContainerTwo = egaRegistraionContainerTwo;
    this.egaRegistraionTextFour = egaRegistraionTextFour;
    this.egaRegistraionTextTwo = egaRegistraionTextTwo;
    this.egaRegistrationAccept2 = egaRegistrationAccept2;
    this.egaRegistrationCheckboxDataPrivacy = egaRegistrationCheckboxDataPrivacy;
    this.egaRegistrationDescriptionsContainer = egaRegistrationDescriptionsContainer;
    this.egaRegistrationHint = egaRegistrationHint;
    this.egaRegistrationHint2 = egaRegistrationHint2;
    this.egaRegistrationIconFour = egaRegistrationIconFour;
    this.egaRegistrationIconOne = egaRegistrationIconOne;
    this.egaRegistrationIconThree = egaRegistrationIconThree;
    this.egaRegistrationIconTwo = egaRegistrationIconTwo;
    this.egaRegistrationKeyDescription = egaRegistrationKeyDescription;
    this.egaRegistrationPagerScroll = egaRegistrationPagerScroll;
    this.egaRegistrationPagerTopText = egaRegistrationPagerTopText;
    this.egaRegistrationTermsDetails = egaRegistrationTermsDetails;
    this.egaRegistrationTermsTopText = egaRegistrationTermsTopText;
    this.egaRegistrationTextThree = egaRegistrationTextThree;
    this.egaToolbarCentered = egaToolbarCentered;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * the root comes back detached.
   */
  @NonNull
  public static EgaAuthenticationRegistrationContractActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation rather than by the inflater, but the parent is still
   * given to the inflater so the root's layout attributes are turned into parameters for that
   * parent type.
   */
  @NonNull
  public static EgaAuthenticationRegistrationContractActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_authentication_registration_contract_activity, parent, false);
    // The parent is dereferenced here, so a non-null parent is required whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so that bind can also wrap a view tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Looks up every required view below rootView; the result is either a fully populated binding or
   * an exception, never a partly filled one.
   */
  @NonNull
  public static EgaAuthenticationRegistrationContractActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // A break from any null check jumps past the return to the throw after this block, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.ega_common_legal_links_container;
      View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaCommonLegalLinksContainer == null) {
        break missingId;
      }
      // The included layout's root is wrapped at once, before any later lookup runs, so its
      // binding is built even if a later view turns out to be missing.
      EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

      // Lookups run in field order, so the first missing one is reported: if container four and
      // icon one were both absent, the message names container four only.
      id = R.id.ega_registraion_container_four;
      LinearLayout egaRegistraionContainerFour = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionContainerFour == null) {
        break missingId;
      }

      id = R.id.ega_registraion_container_one;
      LinearLayout egaRegistraionContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionContainerOne == null) {
        break missingId;
      }

      id = R.id.ega_registraion_container_three;
      LinearLayout egaRegistraionContainerThree = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionContainerThree == null) {
        break missingId;
      }

      id = R.id.ega_registraion_container_two;
      LinearLayout egaRegistraionContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionContainerTwo == null) {
        break missingId;
      }

      id = R.id.ega_registraion_text_four;
      TextView egaRegistraionTextFour = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionTextFour == null) {
        break missingId;
      }

      id = R.id.ega_registraion_text_two;
      TextView egaRegistraionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistraionTextTwo == null) {
        break missingId;
      }

      id = R.id.ega_registration_accept2;
      AppCompatButton egaRegistrationAccept2 = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationAccept2 == null) {
        break missingId;
      }

      id = R.id.ega_registration_checkbox_data_privacy;
      HuiFsCheckbox egaRegistrationCheckboxDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationCheckboxDataPrivacy == null) {
        break missingId;
      }

      id = R.id.ega_registration_descriptions_container;
      LinearLayout egaRegistrationDescriptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationDescriptionsContainer == null) {
        break missingId;
      }

      id = R.id.ega_registration_hint;
      HuiFsParagraph egaRegistrationHint = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationHint == null) {
        break missingId;
      }

      id = R.id.ega_registration_hint_2;
      HuiFsParagraph egaRegistrationHint2 = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationHint2 == null) {
        break missingId;
      }

      id = R.id.ega_registration_icon_four;
      LottieAnimationView egaRegistrationIconFour = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationIconFour == null) {
        break missingId;
      }

      id = R.id.ega_registration_icon_one;
      LottieAnimationView egaRegistrationIconOne = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationIconOne == null) {
        break missingId;
      }

      id = R.id.ega_registration_icon_three;
      LottieAnimationView egaRegistrationIconThree = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationIconThree == null) {
        break missingId;
      }

      id = R.id.ega_registration_icon_two;
      LottieAnimationView egaRegistrationIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationIconTwo == null) {
        break missingId;
      }

      id = R.id.ega_registration_key_description;
      TextView egaRegistrationKeyDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationKeyDescription == null) {
        break missingId;
      }

      id = R.id.ega_registration_pager_scroll;
      ScrollView egaRegistrationPagerScroll = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationPagerScroll == null) {
        break missingId;
      }

      id = R.id.ega_registration_pager_top_text;
      AppCompatTextView egaRegistrationPagerTopText = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationPagerTopText == null) {
        break missingId;
      }

      id = R.id.ega_registration_terms_details;
      HuiFsParagraph egaRegistrationTermsDetails = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationTermsDetails == null) {
        break missingId;
      }

      id = R.id.ega_registration_terms_top_text;
      TextView egaRegistrationTermsTopText = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationTermsTopText == null) {
        break missingId;
      }

      id = R.id.ega_registration_text_three;
      TextView egaRegistrationTextThree = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationTextThree == null) {
        break missingId;
      }

      id = R.id.ega_toolbar_centered;
      // Kept as a plain View because it is only handed to the toolbar binding's bind, not stored
      // directly.
      View egaToolbarCentered = ViewBindings.findChildViewById(rootView, id);
      if (egaToolbarCentered == null) {
        break missingId;
      }
      EgaToolbarCenteredBinding binding_egaToolbarCentered = EgaToolbarCenteredBinding.bind(egaToolbarCentered);

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new EgaAuthenticationRegistrationContractActivityBinding((LinearLayout) rootView,
          binding_egaCommonLegalLinksContainer, egaRegistraionContainerFour,
          egaRegistraionContainerOne, egaRegistraionContainerThree, egaRegistraionContainerTwo,
          egaRegistraionTextFour, egaRegistraionTextTwo, egaRegistrationAccept2,
          egaRegistrationCheckboxDataPrivacy, egaRegistrationDescriptionsContainer,
          egaRegistrationHint, egaRegistrationHint2, egaRegistrationIconFour,
          egaRegistrationIconOne, egaRegistrationIconThree, egaRegistrationIconTwo,
          egaRegistrationKeyDescription, egaRegistrationPagerScroll, egaRegistrationPagerTopText,
          egaRegistrationTermsDetails, egaRegistrationTermsTopText, egaRegistrationTextThree,
          binding_egaToolbarCentered);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so callers that catch it see the resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
