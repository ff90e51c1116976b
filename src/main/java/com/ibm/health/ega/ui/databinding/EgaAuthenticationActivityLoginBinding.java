/*
 * Binds the login activity layout, whose root is a FrameLayout, to typed references for a larger
 * login screen. That screen includes an email form, auth-code field and buttons, user and clear
 * buttons, environment and identity-provider pickers, a default-keys switch, a child-user text
 * input, a progress bar and a SafeWebView. inflate inflates the layout and passes the root to
 * bind. bind resolves all sixteen required children in a fixed order before it builds the object,
 * so each public field is non-null after construction. The first missing view stops the lookups
 * and makes bind throw a NullPointerException carrying that view's resource name.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsOptionPicker;
import com.ibm.health.ui.HuiFsSwitch;

public final class EgaAuthenticationActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout centralEmailLoginForm;

  @NonNull
  public final EditText egaAuthCode;

  @NonNull
  public final Button egaAuthCodeRequest;

  @NonNull
  public final Button egaAuthSignInButton;

  /**
   * A HuiFsSwitch, so the layout must declare that custom view type at ega_auth_use_default_keys;
   * a different view type at that id causes a ClassCastException during bind.
   */
  @NonNull
  public final HuiFsSwitch egaAuthUseDefaultKeys;

  /**
   * The outer text input container; the editable field inside it is looked up separately under its
   * own id, and bind requires both.
   */
  @NonNull
  public final TextInputLayout egaChildUserInput;

  @NonNull
  public final TextInputEditText egaChildUserInputEdit;

  @NonNull
  public final Button egaClearAll;

  @NonNull
  public final Button egaClearUser;

  /**
   * Both pickers share the HuiFsOptionPicker type but are found under different ids,
   * ega_environment_picker and ega_identity_provider, so they are never the same view.
   */
  @NonNull
  public final HuiFsOptionPicker egaEnvironmentPicker;

  @NonNull
  public final HuiFsOptionPicker egaIdentityProvider;

  @NonNull
  public final Button egaLocalConfig;

  @NonNull
  public final ScrollView egaLoginForm;

  @NonNull
  public final ProgressBar egaLoginProgress;

  @NonNull
  public final Button egaUserSignInButton;

  /**
   * Found under the plain id webview and typed as SafeWebView, separate from the web view used by
   * the Keycloak web view layout.
   */
  @NonNull
  public final SafeWebView webview;

  private EgaAuthenticationActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centralEmailLoginForm, @NonNull EditText egaAuthCode,
      @NonNull Button egaAuthCodeRequest, @NonNull Button egaAuthSignInButton,
      @NonNull HuiFsSwitch egaAuthUseDefaultKeys, @NonNull TextInputLayout egaChildUserInput,
      @NonNull TextInputEditText egaChildUserInputEdit, @NonNull Button egaClearAll,
      @NonNull Button egaClearUser, @NonNull HuiFsOptionPicker egaEnvironmentPicker,
      @NonNull HuiFsOptionPicker egaIdentityProvider, @NonNull Button egaLocalConfig,
      @NonNull ScrollView egaLoginForm, @NonNull ProgressBar egaLoginProgress,
      @NonNull Button egaUserSignInButton, @NonNull SafeWebView webview) {
    this.rootView = rootView;
    this.centralEmailLoginForm = centralEmailLoginForm;
    this.egaAuthCode = egaAuthCode;
    this.egaAuthCodeRequest = egaAuthCodeRequest;
    this.egaAuthSignInButton = egaAuthSignInButton;
    this.egaAuthUseDefaultKeys = egaAuthUseDefaultKeys;
    this.egaChildUserInput = egaChildUserInput;
    this.egaChildUserInputEdit = egaChildUserInputEdit;
    this.egaClearAll = egaClearAll;
    this.egaClearUser = egaClearUser;
    this.egaEnvironmentPicker = egaEnvironmentPicker;
    this.egaIdentityProvider = egaIdentityProvider;
    this.egaLocalConfig = egaLocalConfig;
    this.egaLoginForm = egaLoginForm;
    this.egaLoginProgress = egaLoginProgress;
    this.egaUserSignInButton = egaUserSignInButton;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters from a container are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout parameters, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_authentication_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so a break keeps the id of the missing view for the
    // error message; the order runs from central_email_login_form to webview, and the first absent
    // view in that order is the one reported.
    missingId: {
      id = R.id.central_email_login_form;
      LinearLayout centralEmailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (centralEmailLoginForm == null) {
        break missingId;
      }

      id = R.id.ega_auth_code;
      EditText egaAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (egaAuthCode == null) {
        break missingId;
      }

      id = R.id.ega_auth_code_request;
      Button egaAuthCodeRequest = ViewBindings.findChildViewById(rootView, id);
      if (egaAuthCodeRequest == null) {
        break missingId;
      }

      id = R.id.ega_auth_sign_in_button;
      Button egaAuthSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (egaAuthSignInButton == null) {
        break missingId;
      }

      id = R.id.ega_auth_use_default_keys;
      HuiFsSwitch egaAuthUseDefaultKeys = ViewBindings.findChildViewById(rootView, id);
      if (egaAuthUseDefaultKeys == null) {
        break missingId;
      }

      // The container is checked before the edit field it wraps, so a layout missing both reports
      // ega_child_user_input.
      id = R.id.ega_child_user_input;
      TextInputLayout egaChildUserInput = ViewBindings.findChildViewById(rootView, id);
      if (egaChildUserInput == null) {
        break missingId;
      }

      id = R.id.ega_child_user_input_edit;
      TextInputEditText egaChildUserInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaChildUserInputEdit == null) {
        break missingId;
      }

      id = R.id.ega_clear_all;
      Button egaClearAll = ViewBindings.findChildViewById(rootView, id);
      if (egaClearAll == null) {
        break missingId;
      }

      id = R.id.ega_clear_user;
      Button egaClearUser = ViewBindings.findChildViewById(rootView, id);
      if (egaClearUser == null) {
        break missingId;
      }

      id = R.id.ega_environment_picker;
      HuiFsOptionPicker egaEnvironmentPicker = ViewBindings.findChildViewById(rootView, id);
      if (egaEnvironmentPicker == null) {
        break missingId;
      }

      id = R.id.ega_identity_provider;
      HuiFsOptionPicker egaIdentityProvider = ViewBindings.findChildViewById(rootView, id);
      if (egaIdentityProvider == null) {
        break missingId;
      }

      id = R.id.ega_local_config;
      Button egaLocalConfig = ViewBindings.findChildViewById(rootView, id);
      if (egaLocalConfig == null) {
        break missingId;
      }

      id = R.id.ega_login_form;
      ScrollView egaLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (egaLoginForm == null) {
        break missingId;
      }

      id = R.id.ega_login_progress;
      ProgressBar egaLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (egaLoginProgress == null) {
        break missingId;
      }

      id = R.id.ega_user_sign_in_button;
      Button egaUserSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (egaUserSignInButton == null) {
        break missingId;
      }

      id = R.id.webview;
      SafeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws a
      // ClassCastException rather than the missing-view error.
      return new EgaAuthenticationActivityLoginBinding((FrameLayout) rootView,
          centralEmailLoginForm, egaAuthCode, egaAuthCodeRequest, egaAuthSignInButton,
          egaAuthUseDefaultKeys, egaChildUserInput, egaChildUserInputEdit, egaClearAll,
          egaClearUser, egaEnvironmentPicker, egaIdentityProvider, egaLocalConfig, egaLoginForm,
          egaLoginProgress, egaUserSignInButton, webview);
    }
    // Reached only when a lookup returned null; getResourceName gives a package:id/entry name, so
    // a missing progress bar is reported with a name ending in id/ega_login_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
