/*
 * Binds the empty-timeline layout: a ConstraintLayout root holding a LottieAnimationView and two
 * text views. inflate creates the tree from R.layout.ega_timeline_empty, may attach it, and passes
 * the root to bind. bind looks up the animation, then the text, then the title by id. A missing
 * view stops the search and is reported by name in a NullPointerException; otherwise the private
 * constructor receives all three, so the public fields are never null.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ega.ui.R;

public final class EgaTimelineEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView egaBackgroundEmptyView;

  @NonNull
  public final TextView egaTimelineEmptyText;

  @NonNull
  public final TextView egaTimelineEmptyTitle;

  private EgaTimelineEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView egaBackgroundEmptyView,
      @NonNull TextView egaTimelineEmptyText, @NonNull TextView egaTimelineEmptyTitle) {
    this.rootView = rootView;
    this.egaBackgroundEmptyView = egaBackgroundEmptyView;
    this.egaTimelineEmptyText = egaTimelineEmptyText;
    this.egaTimelineEmptyTitle = egaTimelineEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.ega_timeline_empty, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineEmptyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the failed lookup.
    int id;
    // Example: for a layout with the animation and the title but no text view, the first lookup
    // succeeds and the second breaks with id = R.id.ega_timeline_empty_text. The title is never
    // checked, and the message names the text view.
    missingId: {
      id = R.id.ega_background_empty_view;
      LottieAnimationView egaBackgroundEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (egaBackgroundEmptyView == null) {
        break missingId;
      }

      id = R.id.ega_timeline_empty_text;
      TextView egaTimelineEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineEmptyText == null) {
        break missingId;
      }

      id = R.id.ega_timeline_empty_title;
      TextView egaTimelineEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineEmptyTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new EgaTimelineEmptyBinding((ConstraintLayout) rootView, egaBackgroundEmptyView,
          egaTimelineEmptyText, egaTimelineEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
