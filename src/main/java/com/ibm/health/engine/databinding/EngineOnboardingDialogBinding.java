/*
 * Binds the onboarding dialog layout, whose root is a CardView, to typed fields for two buttons, a
 * close image and three text views. The inflate overloads build the tree from the layout resource
 * and pass it to bind. bind looks up all six children by id in order, throws naming the first
 * missing one, and only then builds the binding. The root has no field of its own and is reached
 * only through getRoot.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;

/**
 * A view binding over engine_onboarding_dialog.xml
 */
public final class EngineOnboardingDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting its argument, so a root that is not a CardView
   * fails with a ClassCastException at construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton engineOnboardingDialogBtnPrimary;

  @NonNull
  public final AppCompatButton engineOnboardingDialogBtnSecondary;

  @NonNull
  public final ImageView engineOnboardingDialogClose;

  @NonNull
  public final TextView engineOnboardingDialogMessage;

  @NonNull
  public final TextView engineOnboardingDialogPager;

  @NonNull
  public final TextView engineOnboardingDialogTitle;

  /**
   * Reachable only from bind, which has already rejected null for each child.
   */
  private EngineOnboardingDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton engineOnboardingDialogBtnPrimary,
      @NonNull AppCompatButton engineOnboardingDialogBtnSecondary,
      @NonNull ImageView engineOnboardingDialogClose,
      @NonNull TextView engineOnboardingDialogMessage, @NonNull TextView engineOnboardingDialogPager,
      @NonNull TextView engineOnboardingDialogTitle) {
    this.rootView = rootView;
    this.engineOnboardingDialogBtnPrimary = engineOnboardingDialogBtnPrimary;
    this.engineOnboardingDialogBtnSecondary = engineOnboardingDialogBtnSecondary;
    this.engineOnboardingDialogClose = engineOnboardingDialogClose;
    this.engineOnboardingDialogMessage = engineOnboardingDialogMessage;
    this.engineOnboardingDialogPager = engineOnboardingDialogPager;
    this.engineOnboardingDialogTitle = engineOnboardingDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is always the inflated CardView; attaching here
    // would make inflate return the parent.
    View root = inflater.inflate(R.layout.engine_onboarding_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineOnboardingDialogBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    // The checks run primary button, secondary button, close, message, pager, title. If only the
    // title and message are missing, the error names engine_onboarding_dialog_message because it
    // is checked first.
    missingId: {
      id = R.id.engine_onboarding_dialog_btn_primary;
      AppCompatButton engineOnboardingDialogBtnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogBtnPrimary == null) {
        break missingId;
      }

      id = R.id.engine_onboarding_dialog_btn_secondary;
      AppCompatButton engineOnboardingDialogBtnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogBtnSecondary == null) {
        break missingId;
      }

      id = R.id.engine_onboarding_dialog_close;
      ImageView engineOnboardingDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogClose == null) {
        break missingId;
      }

      id = R.id.engine_onboarding_dialog_message;
      TextView engineOnboardingDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogMessage == null) {
        break missingId;
      }

      id = R.id.engine_onboarding_dialog_pager;
      TextView engineOnboardingDialogPager = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogPager == null) {
        break missingId;
      }

      id = R.id.engine_onboarding_dialog_title;
      TextView engineOnboardingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (engineOnboardingDialogTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new EngineOnboardingDialogBinding((CardView) rootView,
          engineOnboardingDialogBtnPrimary, engineOnboardingDialogBtnSecondary,
          engineOnboardingDialogClose, engineOnboardingDialogMessage, engineOnboardingDialogPager,
          engineOnboardingDialogTitle);
    }
    // Turns the failing id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
