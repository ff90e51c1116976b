/*
 * Binds the representative welcome layout, whose root is a HuiActionHeaderViewFrame, to a content
 * text view and a continue button. The inflate overloads create the tree and call bind. bind
 * requires both children by id and exposes the root both through getRoot and through
 * engineRepresentativeWelcomeHeaderFrame.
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

/**
 * A view binding over engine_representative_welcome_layout.xml
 */
public final class EngineRepresentativeWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final TextView engineRepresentativeWelcomeContent;

  @NonNull
  public final AppCompatButton engineRepresentativeWelcomeContinue;

  /**
   * Set from the root itself in bind, so it is the same object as rootView.
   */
  @NonNull
  public final HuiActionHeaderViewFrame engineRepresentativeWelcomeHeaderFrame;

  private EngineRepresentativeWelcomeLayoutBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull TextView engineRepresentativeWelcomeContent,
      @NonNull AppCompatButton engineRepresentativeWelcomeContinue,
      @NonNull HuiActionHeaderViewFrame engineRepresentativeWelcomeHeaderFrame) {
    this.rootView = rootView;
    this.engineRepresentativeWelcomeContent = engineRepresentativeWelcomeContent;
    this.engineRepresentativeWelcomeContinue = engineRepresentativeWelcomeContinue;
    this.engineRepresentativeWelcomeHeaderFrame = engineRepresentativeWelcomeHeaderFrame;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineRepresentativeWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineRepresentativeWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the inflated root; any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.engine_representative_welcome_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineRepresentativeWelcomeLayoutBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    // Content is checked before continue, so if both are absent the error names
    // engine_representative_welcome_content.
    missingId: {
      id = R.id.engine_representative_welcome_content;
      TextView engineRepresentativeWelcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (engineRepresentativeWelcomeContent == null) {
        break missingId;
      }

      id = R.id.engine_representative_welcome_continue;
      AppCompatButton engineRepresentativeWelcomeContinue = ViewBindings.findChildViewById(rootView, id);
      if (engineRepresentativeWelcomeContinue == null) {
        break missingId;
      }

      // A root of another type throws a ClassCastException here, after both children have been
      // found.
      HuiActionHeaderViewFrame engineRepresentativeWelcomeHeaderFrame = (HuiActionHeaderViewFrame) rootView;

      return new EngineRepresentativeWelcomeLayoutBinding((HuiActionHeaderViewFrame) rootView,
          engineRepresentativeWelcomeContent, engineRepresentativeWelcomeContinue,
          engineRepresentativeWelcomeHeaderFrame);
    }
    // The message uses the full resource name; getResourceName throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
