/*
 * Binds the required-action screen, a ConstraintLayout root holding a close image and a
 * SafeWebView. inflate creates the layout, adds it to a parent only when asked, and passes the new
 * root to bind, which finds both children by ID before building the binding.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ui.R;

public final class EgaWebviewRequiredActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView egaIvClose;

    @NonNull
    public final SafeWebView webViewRequiredAction;

    private EgaWebviewRequiredActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView egaIvClose,
            @NonNull SafeWebView webViewRequiredAction) {
        this.rootView = rootView;
        this.egaIvClose = egaIvClose;
        this.webViewRequiredAction = webViewRequiredAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EgaWebviewRequiredActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EgaWebviewRequiredActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent is used only for layout params here; adding the view is left to the check
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ega_webview_required_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EgaWebviewRequiredActionBinding bind(@NonNull View rootView) {
        // The close image is checked first, so if both views are missing the exception names
        // ega_iv_close; id keeps the last ID tried for that message.
        int id;
        missingId:
        {
            id = R.id.ega_iv_close;
            ImageView egaIvClose = ViewBindings.findChildViewById(rootView, id);
            if (egaIvClose == null) {
                break missingId;
            }
            id = R.id.webViewRequiredAction;
            SafeWebView webViewRequiredAction = ViewBindings.findChildViewById(rootView, id);
            if (webViewRequiredAction == null) {
                break missingId;
            }
            // The root is cast only after both lookups succeed, so a missing ID is reported before
            // a wrong root type could surface as a ClassCastException.
            return new EgaWebviewRequiredActionBinding((ConstraintLayout) rootView, egaIvClose, webViewRequiredAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
