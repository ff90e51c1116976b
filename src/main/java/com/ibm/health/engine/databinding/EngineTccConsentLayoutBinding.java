/*
 * Binds the engine_tcc_consent_layout tree, which holds a content text, a confirm button, two
 * checkboxes and an included container of legal links. bind resolves each required child and stops
 * at the first absent one. The links container is itself a separate layout, so bind hands it to
 * EgaCommonLinksContainerBinding.bind and stores the resulting nested binding rather than a plain
 * view. The inflate overloads create the tree from the layout and then run the same bind path.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

/**
 * View binding helper class for engine_tcc_consent_layout.
 */
@SuppressWarnings("all")
public final class EngineTccConsentLayoutBinding implements ViewBinding {
    @NonNull
    private final HuiActionHeaderViewFrame rootView;

    @NonNull
    public final TextView agbConsentContent;

    /**
     * Same object as rootView, because the layout's root element is the header frame.
     */
    @NonNull
    public final HuiActionHeaderViewFrame agbConsentHeaderFrame;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final HuiFsCheckbox dataPrivacyCheckBox;

    /**
     * A nested binding, not a View; its own getRoot is the container view found under this
     * layout's root.
     */
    @NonNull
    public final EgaCommonLinksContainerBinding egaCommonLegalLinksContainer;

    @NonNull
    public final HuiFsCheckbox termsConditionsCheckBox;

    private EngineTccConsentLayoutBinding(
            @NonNull HuiActionHeaderViewFrame rootView, @NonNull TextView agbConsentContent,
            @NonNull HuiActionHeaderViewFrame agbConsentHeaderFrame,
            @NonNull AppCompatButton confirmButton,
            @NonNull HuiFsCheckbox dataPrivacyCheckBox,
            @NonNull EgaCommonLinksContainerBinding egaCommonLegalLinksContainer,
            @NonNull HuiFsCheckbox termsConditionsCheckBox) {
        this.rootView = rootView;
        this.agbConsentContent = agbConsentContent;
        this.agbConsentHeaderFrame = agbConsentHeaderFrame;
        this.confirmButton = confirmButton;
        this.dataPrivacyCheckBox = dataPrivacyCheckBox;
        this.egaCommonLegalLinksContainer = egaCommonLegalLinksContainer;
        this.termsConditionsCheckBox = termsConditionsCheckBox;
    }

    @Override
    @NonNull
    public HuiActionHeaderViewFrame getRoot() {
        return rootView;
    }

    @NonNull
    public static EngineTccConsentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EngineTccConsentLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can supply layout params. Attachment happens
        // through addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.engine_tcc_consent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EngineTccConsentLayoutBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so the first missing view in this order is reported:
        // content text, confirm button, privacy checkbox, links container, terms checkbox.
        int id;
        missingId: {
            id = R.id.agb_consent_content;
            TextView agbConsentContent = ViewBindings.findChildViewById(rootView, id);
            if (agbConsentContent == null) {
                break missingId;
            }

            // This cast comes after the first lookup, so a missing agb_consent_content is reported
            // before a wrong root type would raise ClassCastException.
            HuiActionHeaderViewFrame agbConsentHeaderFrame = (HuiActionHeaderViewFrame) rootView;

            id = R.id.confirm_button;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.data_privacy_check_box;
            HuiFsCheckbox dataPrivacyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (dataPrivacyCheckBox == null) {
                break missingId;
            }

            id = R.id.ega_common_legal_links_container;
            // Fetched as a plain View because its children are resolved by the nested binding, not
            // here.
            View egaCommonLegalLinksContainer = ViewBindings.findChildViewById(rootView, id);
            if (egaCommonLegalLinksContainer == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and throws its own error
            // for any that are missing. It does this before the terms checkbox is looked up.
            EgaCommonLinksContainerBinding binding_egaCommonLegalLinksContainer = EgaCommonLinksContainerBinding.bind(egaCommonLegalLinksContainer);

            id = R.id.terms_conditions_check_box;
            HuiFsCheckbox termsConditionsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (termsConditionsCheckBox == null) {
                break missingId;
            }

            return new EngineTccConsentLayoutBinding((HuiActionHeaderViewFrame) rootView,
                    agbConsentContent, agbConsentHeaderFrame, confirmButton, dataPrivacyCheckBox,
                    binding_egaCommonLegalLinksContainer, termsConditionsCheckBox);
        }
        // Only a break reaches this line; id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
