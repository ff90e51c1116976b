package com.ibm.health.common.navigation.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.common.navigation.android.R;

/**
 * View binding for the `navigator_modal_overlay` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class NavigatorModalOverlayBinding implements ViewBinding {
  /**
   * The root view and navigatorModalOverlayView are one object, because the overlay view is the
   * layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View navigatorModalOverlayView;

  private NavigatorModalOverlayBinding(@NonNull View rootView,
      @NonNull View navigatorModalOverlayView) {
    this.rootView = rootView;
    this.navigatorModalOverlayView = navigatorModalOverlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorModalOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorModalOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. It returns the inflated root, and the parent is used
    // only for layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.navigator_modal_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorModalOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view, so the binding's root and navigatorModalOverlayView stay
    // identical.
    return new NavigatorModalOverlayBinding((View)rootView, (View)rootView);
  }
}
