/*
 * Binds the views of the ega_landing_fragment layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout detached, optionally adds it to a
 * parent, then hands the root to bind. bind finds four required descendants and wraps them with
 * the ScrollView root, which callers get back through getRoot. A missing descendant ends binding
 * with a NullPointerException naming its resource.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiLinkTextView;
import com.ibm.health.ui.R;

public final class EgaLandingFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ScrollView, so a root of another type fails with
   * ClassCastException once all four children are found.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout egaLandingContent;

  @NonNull
  public final HuiLinkTextView egaLandingText;

  @NonNull
  public final TextView egaLandingTitle;

  @NonNull
  public final ComposeView egaMediaContent;

  private EgaLandingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout egaLandingContent, @NonNull HuiLinkTextView egaLandingText,
      @NonNull TextView egaLandingTitle, @NonNull ComposeView egaMediaContent) {
    this.rootView = rootView;
    this.egaLandingContent = egaLandingContent;
    this.egaLandingText = egaLandingText;
    this.egaLandingTitle = egaLandingTitle;
    this.egaMediaContent = egaMediaContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view stays detached and no parent
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. Attaching happens below through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ega_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaLandingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ega_landing_content;
      ConstraintLayout egaLandingContent = ViewBindings.findChildViewById(rootView, id);
      if (egaLandingContent == null) {
        break missingId;
      }

      id = R.id.ega_landing_text;
      HuiLinkTextView egaLandingText = ViewBindings.findChildViewById(rootView, id);
      if (egaLandingText == null) {
        break missingId;
      }

      id = R.id.ega_landing_title;
      TextView egaLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaLandingTitle == null) {
        break missingId;
      }

      id = R.id.ega_media_content;
      ComposeView egaMediaContent = ViewBindings.findChildViewById(rootView, id);
      if (egaMediaContent == null) {
        break missingId;
      }

      return new EgaLandingFragmentBinding((ScrollView) rootView, egaLandingContent, egaLandingText,
          egaLandingTitle, egaMediaContent);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // ega_landing_title is absent, id is R.id.ega_landing_title and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
