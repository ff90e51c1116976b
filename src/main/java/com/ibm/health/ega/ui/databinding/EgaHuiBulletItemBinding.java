/*
 * Wraps a layout whose root is a HuiListElementBullet and has no other bound views, so the binding
 * carries only that root. inflate builds R.layout.ega_hui_bullet_item and hands the root to bind,
 * which checks it for null and casts it.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiListElementBullet;

/**
 * Exposes no view fields; callers work with the bullet element through getRoot.
 */
public final class EgaHuiBulletItemBinding implements ViewBinding {
  @NonNull
  private final HuiListElementBullet rootView;

  private EgaHuiBulletItemBinding(@NonNull HuiListElementBullet rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HuiListElementBullet getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiBulletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiBulletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately, so bind receives
    // the bullet root.
    View root = inflater.inflate(R.layout.ega_hui_bullet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiBulletItemBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, because casting null would succeed and yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a HuiListElementBullet.
    return new EgaHuiBulletItemBinding((HuiListElementBullet) rootView);
  }
}
