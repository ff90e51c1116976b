/*
 * Binds the ega_navigation_fragment_layout, whose root is a FragmentContainerView. bind checks the
 * root for null and casts it. The same view is stored both as the root and as
 * navigationFragmentContainer, so the two fields refer to one object.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaNavigationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Not a child: bind passes the cast root here, so changes made through this field act on the
   * view that getRoot returns.
   */
  @NonNull
  public final FragmentContainerView navigationFragmentContainer;

  private EgaNavigationFragmentLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navigationFragmentContainer) {
    this.rootView = rootView;
    this.navigationFragmentContainer = navigationFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaNavigationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaNavigationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added by addView only when attachToParent is true. The
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ega_navigation_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaNavigationFragmentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView navigationFragmentContainer = (FragmentContainerView) rootView;

    return new EgaNavigationFragmentLayoutBinding((FragmentContainerView) rootView,
        navigationFragmentContainer);
  }
}
