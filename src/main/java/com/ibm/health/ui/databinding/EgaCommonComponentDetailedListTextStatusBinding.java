package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

/**
 * Binding for a layout made of one TextView at the root. There are no child views to look up.
 */
public final class EgaCommonComponentDetailedListTextStatusBinding implements ViewBinding {
  private final TextView rootView;

  private EgaCommonComponentDetailedListTextStatusBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentDetailedListTextStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is <code>true</code>), or else simply an object that provides a set of layout params values for root of the returned hierarchy (if <code>attachToParent</code> is <code>false</code>.)
   * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> parameter.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentDetailedListTextStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new view, not parent, which is what bind needs.
    // Parent only contributes layout params.
    View root = inflater.inflate(R.layout.ega_common_component_detailed_list_text_status, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentDetailedListTextStatusBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentDetailedListTextStatusBinding bind(@NonNull View rootView) {
    // Runtime guard, since @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is some other view type.
    return new EgaCommonComponentDetailedListTextStatusBinding((TextView) rootView);
  }
}
