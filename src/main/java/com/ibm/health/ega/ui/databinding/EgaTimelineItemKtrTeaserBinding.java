/*
 * Wraps the teaser layout, whose root is a single ComposeView, so the binding has no child
 * lookups. inflate builds the tree from R.layout.ega_timeline_item_ktr_teaser and hands the root
 * to bind. bind only checks for null and casts; the one public field and getRoot() are the same
 * view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

public final class EgaTimelineItemKtrTeaserBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView egaComposeview;

  private EgaTimelineItemKtrTeaserBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView egaComposeview) {
    this.rootView = rootView;
    this.egaComposeview = egaComposeview;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineItemKtrTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineItemKtrTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the ComposeView itself, not the
    // parent.
    View root = inflater.inflate(R.layout.ega_timeline_item_ktr_teaser, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineItemKtrTeaserBinding bind(@NonNull View rootView) {
    // The only failure check, since there is no child id to report; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a ComposeView; egaComposeview and
    // rootView then hold the same object.
    ComposeView egaComposeview = (ComposeView) rootView;

    return new EgaTimelineItemKtrTeaserBinding((ComposeView) rootView, egaComposeview);
  }
}
