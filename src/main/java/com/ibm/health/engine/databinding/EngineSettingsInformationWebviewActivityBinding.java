/*
 * Wraps the engine_settings_information_webview_activity layout, exposing its app bar, collapsing
 * toolbar, header, centered toolbar and web view as typed fields. Both inflate overloads create
 * the tree from that layout and delegate to bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. It constructs the binding only when all five are
 * present. The root is a CoordinatorLayout, and getRoot returns it so a caller can pass it to
 * setContentView or add it to a container.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderView;
import com.ibm.health.ui.HuiCenteredToolbar;

/**
 * View binding helper class for engine_settings_information_webview_activity.
 */
@SuppressWarnings("all")
public final class EngineSettingsInformationWebviewActivityBinding implements ViewBinding {
    /**
     * The CoordinatorLayout given to bind; none of the child fields point to it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout egaLegalInformationAppbar;

    @NonNull
    public final CollapsingToolbarLayout egaLegalInformationCollapsingToolbar;

    @NonNull
    public final HuiActionHeaderView egaLegalInformationHeader;

    @NonNull
    public final HuiCenteredToolbar egaLegalInformationToolbar;

    @NonNull
    public final SafeWebView egaLegalInformationWebview;

    private EngineSettingsInformationWebviewActivityBinding(
            @NonNull CoordinatorLayout rootView, @NonNull AppBarLayout egaLegalInformationAppbar,
            @NonNull CollapsingToolbarLayout egaLegalInformationCollapsingToolbar,
            @NonNull HuiActionHeaderView egaLegalInformationHeader,
            @NonNull HuiCenteredToolbar egaLegalInformationToolbar,
            @NonNull SafeWebView egaLegalInformationWebview) {
        this.rootView = rootView;
        this.egaLegalInformationAppbar = egaLegalInformationAppbar;
        this.egaLegalInformationCollapsingToolbar = egaLegalInformationCollapsingToolbar;
        this.egaLegalInformationHeader = egaLegalInformationHeader;
        this.egaLegalInformationToolbar = egaLegalInformationToolbar;
        this.egaLegalInformationWebview = egaLegalInformationWebview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EngineSettingsInformationWebviewActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment; the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EngineSettingsInformationWebviewActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the explicit addView below rather than by the inflater, so
        // the binding is built the same way in both cases; when it is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.engine_settings_information_webview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EngineSettingsInformationWebviewActivityBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception can name the missing view. Lookups run in
        // this order: app bar, collapsing toolbar, header, toolbar, web view. If both the header
        // and the web view are absent, only the header is reported.
        int id;
        missingId: {
            id = R.id.ega_legal_information_appbar;
            AppBarLayout egaLegalInformationAppbar = ViewBindings.findChildViewById(rootView, id);
            if (egaLegalInformationAppbar == null) {
                break missingId;
            }

            id = R.id.ega_legal_information_collapsing_toolbar;
            CollapsingToolbarLayout egaLegalInformationCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (egaLegalInformationCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.ega_legal_information_header;
            HuiActionHeaderView egaLegalInformationHeader = ViewBindings.findChildViewById(rootView, id);
            if (egaLegalInformationHeader == null) {
                break missingId;
            }

            id = R.id.ega_legal_information_toolbar;
            HuiCenteredToolbar egaLegalInformationToolbar = ViewBindings.findChildViewById(rootView, id);
            if (egaLegalInformationToolbar == null) {
                break missingId;
            }

            id = R.id.ega_legal_information_webview;
            SafeWebView egaLegalInformationWebview = ViewBindings.findChildViewById(rootView, id);
            if (egaLegalInformationWebview == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a tree whose root is not
            // a CoordinatorLayout passes every lookup and then throws ClassCastException here.
            return new EngineSettingsInformationWebviewActivityBinding((CoordinatorLayout) rootView,
                    egaLegalInformationAppbar, egaLegalInformationCollapsingToolbar,
                    egaLegalInformationHeader, egaLegalInformationToolbar, egaLegalInformationWebview);
        }
        // Reached only by a break, with id still set to the view that was not found; the resource
        // name is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
