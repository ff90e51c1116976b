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
 * Binding for a layout that is a single TextView at the root. It exposes no fields beyond
 * getRoot().
 */
public final class EgaCommonComponentDetailedListSubtitleBinding implements ViewBinding {
  private final TextView rootView;

  private EgaCommonComponentDetailedListSubtitleBinding(TextView rootView) {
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
  public static EgaCommonComponentDetailedListSubtitleBinding inflate(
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
  public static EgaCommonComponentDetailedListSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the inflated TextView rather than parent.
    // Parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.ega_common_component_detailed_list_subtitle, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentDetailedListSubtitleBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentDetailedListSubtitleBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so this names the bad argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root view is not a TextView.
    return new EgaCommonComponentDetailedListSubtitleBinding((TextView) rootView);
  }
}
