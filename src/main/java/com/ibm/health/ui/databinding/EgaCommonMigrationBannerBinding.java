/*
 * Binds the migration banner layout, whose root is a single TextView with no child views to look
 * up. The inflate overloads inflate it detached, add it to the parent only when asked, and pass it
 * to bind. bind only checks for null and casts.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaCommonMigrationBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EgaCommonMigrationBannerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonMigrationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonMigrationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_migration_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonMigrationBannerBinding bind(@NonNull View rootView) {
    // An explicit null check, because no lookup would otherwise fail on a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the only view, so the cast is the whole check: a non-TextView root throws
    // ClassCastException.
    return new EgaCommonMigrationBannerBinding((TextView) rootView);
  }
}
