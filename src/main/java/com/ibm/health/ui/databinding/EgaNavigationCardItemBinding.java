/*
 * Wraps the ega_navigation_card_item layout, whose root is itself a HuiNavigationCard. The binding
 * therefore exposes no child fields, and getRoot is its only handle on the card.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.HuiNavigationCard;
import com.ibm.health.ui.R;

public final class EgaNavigationCardItemBinding implements ViewBinding {
  @NonNull
  private final HuiNavigationCard rootView;

  private EgaNavigationCardItemBinding(@NonNull HuiNavigationCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiNavigationCard getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaNavigationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaNavigationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the card itself. With attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.ega_navigation_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaNavigationCardItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a HuiNavigationCard throws ClassCastException here.
    return new EgaNavigationCardItemBinding((HuiNavigationCard) rootView);
  }
}
