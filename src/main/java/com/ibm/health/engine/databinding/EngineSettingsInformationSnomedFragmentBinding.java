/*
 * Wraps the engine_settings_information_snomed_fragment layout so callers get typed references to
 * its header frame, section title and paragraph instead of looking views up by id. Either inflate
 * overload builds the view tree and passes it to bind, which checks that each required child
 * exists before constructing the instance. Callers can also call bind directly on a tree inflated
 * elsewhere. All fields are final and set once, so a binding stays tied to the single view tree it
 * was built from.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiSectionTitle;

/**
 * View binding helper class for engine_settings_information_snomed_fragment.
 */
@SuppressWarnings("all")
public final class EngineSettingsInformationSnomedFragmentBinding implements ViewBinding {
    /**
     * The exact view handed to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final HuiActionHeaderViewFrame rootView;

    /**
     * Refers to the same object as rootView, because the layout's root element is itself the
     * header frame.
     */
    @NonNull
    public final HuiActionHeaderViewFrame egaSnomedInformationHeader;

    @NonNull
    public final HuiFsParagraph egaSnomedInformationText;

    @NonNull
    public final HuiSectionTitle egaSnomedInformationTitle;

    private EngineSettingsInformationSnomedFragmentBinding(
            @NonNull HuiActionHeaderViewFrame rootView,
            @NonNull HuiActionHeaderViewFrame egaSnomedInformationHeader,
            @NonNull HuiFsParagraph egaSnomedInformationText,
            @NonNull HuiSectionTitle egaSnomedInformationTitle) {
        this.rootView = rootView;
        this.egaSnomedInformationHeader = egaSnomedInformationHeader;
        this.egaSnomedInformationText = egaSnomedInformationText;
        this.egaSnomedInformationTitle = egaSnomedInformationTitle;
    }

    @Override
    @NonNull
    public HuiActionHeaderViewFrame getRoot() {
        return rootView;
    }

    @NonNull
    public static EngineSettingsInformationSnomedFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EngineSettingsInformationSnomedFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent while
        // leaving attachment to the explicit addView below; a true attachToParent therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.engine_settings_information_snomed_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EngineSettingsInformationSnomedFragmentBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // instead of the missing-view error.
        HuiActionHeaderViewFrame egaSnomedInformationHeader = (HuiActionHeaderViewFrame) rootView;

        // id always holds the id most recently looked up, so breaking out of the labeled block
        // reports the first absent view in lookup order: the paragraph is checked before the
        // title.
        int id;
        missingId: {
            id = R.id.ega_snomed_information_text;
            HuiFsParagraph egaSnomedInformationText = ViewBindings.findChildViewById(rootView, id);
            if (egaSnomedInformationText == null) {
                break missingId;
            }

            id = R.id.ega_snomed_information_title;
            HuiSectionTitle egaSnomedInformationTitle = ViewBindings.findChildViewById(rootView, id);
            if (egaSnomedInformationTitle == null) {
                break missingId;
            }

            return new EngineSettingsInformationSnomedFragmentBinding((HuiActionHeaderViewFrame) rootView,
                    egaSnomedInformationHeader, egaSnomedInformationText, egaSnomedInformationTitle);
        }
        // Converts the numeric id into its resource name so the exception message names the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
