/*
 * Binds the web-view screen layout under a ConstraintLayout root: a header with a home image and
 * title, top and bottom navigation rows each holding back and forward icons, a progress indicator
 * and a SafeWebView. inflate creates the layout, optionally adds it to a parent, and hands the new
 * root to bind. bind looks up every child by ID and builds the binding in one step. It throws if
 * any ID is absent, and it requires the root to be a ConstraintLayout because it casts to that
 * type.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ui.R;

public final class EgaWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView ivWebviewBackBottom;

    @NonNull
    public final AppCompatImageView ivWebviewBackTop;

    @NonNull
    public final AppCompatImageView ivWebviewForwardBottom;

    @NonNull
    public final AppCompatImageView ivWebviewForwardTop;

    @NonNull
    public final LinearLayoutCompat llWebviewNavigationBottom;

    @NonNull
    public final LinearLayoutCompat llWebviewNavigationTop;

    /**
     * Not looked up by ID: bind sets it to the root itself, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final ImageView ramenHeaderHomeImageView;

    @NonNull
    public final TextView ramenHeaderTitle;

    @NonNull
    public final SafeWebView webView;

    private EgaWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout,
            @NonNull AppCompatImageView ivWebviewBackBottom, @NonNull AppCompatImageView ivWebviewBackTop,
            @NonNull AppCompatImageView ivWebviewForwardBottom, @NonNull AppCompatImageView ivWebviewForwardTop,
            @NonNull LinearLayoutCompat llWebviewNavigationBottom,
            @NonNull LinearLayoutCompat llWebviewNavigationTop, @NonNull ConstraintLayout mainContent,
            @NonNull LinearProgressIndicator progressBar, @NonNull ImageView ramenHeaderHomeImageView,
            @NonNull TextView ramenHeaderTitle, @NonNull SafeWebView webView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.ivWebviewBackBottom = ivWebviewBackBottom;
        this.ivWebviewBackTop = ivWebviewBackTop;
        this.ivWebviewForwardBottom = ivWebviewForwardBottom;
        this.ivWebviewForwardTop = ivWebviewForwardTop;
        this.llWebviewNavigationBottom = llWebviewNavigationBottom;
        this.llWebviewNavigationTop = llWebviewNavigationTop;
        this.mainContent = mainContent;
        this.progressBar = progressBar;
        this.ramenHeaderHomeImageView = ramenHeaderHomeImageView;
        this.ramenHeaderTitle = ramenHeaderTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached instance with no parent, so no parent layout params are applied and
     * nothing is attached.
     */
    @NonNull
    public static EgaWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params without adding the
        // view; the add happens separately below, so the same root is bound either way. When
        // attachToParent is true the caller must also pass a non-null parent.
        View root = inflater.inflate(R.layout.ega_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaWebViewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the code after the block can name the first missing
        // view. Lookups run in field order, so with both progress_bar and web_view absent the
        // message names progress_bar.
        int id;
        missingId:
        {
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.iv_webview_back_bottom;
            AppCompatImageView ivWebviewBackBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivWebviewBackBottom == null) {
                break missingId;
            }
            id = R.id.iv_webview_back_top;
            AppCompatImageView ivWebviewBackTop = ViewBindings.findChildViewById(rootView, id);
            if (ivWebviewBackTop == null) {
                break missingId;
            }
            id = R.id.iv_webview_forward_bottom;
            AppCompatImageView ivWebviewForwardBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivWebviewForwardBottom == null) {
                break missingId;
            }
            id = R.id.iv_webview_forward_top;
            AppCompatImageView ivWebviewForwardTop = ViewBindings.findChildViewById(rootView, id);
            if (ivWebviewForwardTop == null) {
                break missingId;
            }
            id = R.id.ll_webview_navigation_bottom;
            LinearLayoutCompat llWebviewNavigationBottom = ViewBindings.findChildViewById(rootView, id);
            if (llWebviewNavigationBottom == null) {
                break missingId;
            }
            id = R.id.ll_webview_navigation_top;
            LinearLayoutCompat llWebviewNavigationTop = ViewBindings.findChildViewById(rootView, id);
            if (llWebviewNavigationTop == null) {
                break missingId;
            }

            // The root is cast here, before the remaining lookups, so a root that is not a
            // ConstraintLayout fails with a ClassCastException even if later IDs would also be
            // missing.
            ConstraintLayout mainContent = (ConstraintLayout) rootView;

            id = R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.ramen_header_home_image_view;
            ImageView ramenHeaderHomeImageView = ViewBindings.findChildViewById(rootView, id);
            if (ramenHeaderHomeImageView == null) {
                break missingId;
            }
            id = R.id.ramen_header_title;
            TextView ramenHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (ramenHeaderTitle == null) {
                break missingId;
            }
            id = R.id.web_view;
            SafeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root is cast again for the rootView field, so rootView and mainContent refer to
            // the same view.
            return new EgaWebViewBinding((ConstraintLayout) rootView, headerLayout, ivWebviewBackBottom,
                    ivWebviewBackTop, ivWebviewForwardBottom, ivWebviewForwardTop, llWebviewNavigationBottom,
                    llWebviewNavigationTop, mainContent, progressBar, ramenHeaderHomeImageView, ramenHeaderTitle,
                    webView);
        }
        // Only reached through a break; getResourceName converts the saved numeric ID into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
