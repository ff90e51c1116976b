/*
 * Binds engine_usage_agreement_consent_layout, a header frame containing a consent view, a
 * checkbox and a save button. The inflate overloads create the tree and delegate to bind. bind
 * resolves the three children in order, reuses the root as the header frame, and throws, naming
 * the first missing id, if any lookup fails.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.webview.HuiConsentView;

/**
 * View binding helper class for engine_usage_agreement_consent_layout.
 */
@SuppressWarnings("all")
public final class EngineUsageAgreementConsentLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind; headerFrame refers to this same object.
     */
    @NonNull
    private final HuiActionHeaderViewFrame rootView;

    @NonNull
    public final HuiFsCheckbox consentCheckBox;

    @NonNull
    public final HuiConsentView consentContent;

    @NonNull
    public final AppCompatButton consentSaveConfirm;

    /**
     * Same instance as rootView, since the layout's root element is the header frame.
     */
    @NonNull
    public final HuiActionHeaderViewFrame headerFrame;

    private EngineUsageAgreementConsentLayoutBinding(
            @NonNull HuiActionHeaderViewFrame rootView, @NonNull HuiFsCheckbox consentCheckBox,
            @NonNull HuiConsentView consentContent, @NonNull AppCompatButton consentSaveConfirm,
            @NonNull HuiActionHeaderViewFrame headerFrame) {
        this.rootView = rootView;
        this.consentCheckBox = consentCheckBox;
        this.consentContent = consentContent;
        this.consentSaveConfirm = consentSaveConfirm;
        this.headerFrame = headerFrame;
    }

    @Override
    @NonNull
    public HuiActionHeaderViewFrame getRoot() {
        return rootView;
    }

    @NonNull
    public static EngineUsageAgreementConsentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EngineUsageAgreementConsentLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by the addView call below rather than by the inflater; a true
        // value with a null parent cannot be attached.
        View root = inflater.inflate(R.layout.engine_usage_agreement_consent_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EngineUsageAgreementConsentLayoutBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the reported view is the first missing one in order:
        // checkbox, consent content, save button.
        int id;
        missingId: {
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

            id = R.id.consent_save_confirm;
            AppCompatButton consentSaveConfirm = ViewBindings.findChildViewById(rootView, id);
            if (consentSaveConfirm == null) {
                break missingId;
            }

            // The cast comes after all three lookups, so missing children are reported before a
            // root of the wrong type raises ClassCastException.
            HuiActionHeaderViewFrame headerFrame = (HuiActionHeaderViewFrame) rootView;

            return new EngineUsageAgreementConsentLayoutBinding((HuiActionHeaderViewFrame) rootView,
                    consentCheckBox, consentContent, consentSaveConfirm, headerFrame);
        }
        // Only a break reaches this line, with id still holding the missing view's id; its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
