/*
 * Holds typed references to the links container layout: three link buttons and a Flow helper under
 * a ConstraintLayout root. inflate builds the layout, attaches it to parent only when asked, and
 * passes the root to bind. bind looks up the three links and then the Flow, throwing a
 * NullPointerException that names the first absent view, so a returned binding has every field
 * set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.R;

public final class EgaCommonLinksContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiAppCompatButtonLink egaLink1;

  @NonNull
  public final HuiAppCompatButtonLink egaLink2;

  @NonNull
  public final HuiAppCompatButtonLink egaLink3;

  /**
   * The Flow is a ConstraintLayout helper that arranges referenced views; it is looked up like the
   * other children and must exist in the layout.
   */
  @NonNull
  public final Flow flow;

  private EgaCommonLinksContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiAppCompatButtonLink egaLink1, @NonNull HuiAppCompatButtonLink egaLink2,
      @NonNull HuiAppCompatButtonLink egaLink3, @NonNull Flow flow) {
    this.rootView = rootView;
    this.egaLink1 = egaLink1;
    this.egaLink2 = egaLink2;
    this.egaLink3 = egaLink3;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonLinksContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonLinksContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_common_links_container, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonLinksContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the view that was not found.
    missingId: {
      id = R.id.ega_link1;
      HuiAppCompatButtonLink egaLink1 = ViewBindings.findChildViewById(rootView, id);
      if (egaLink1 == null) {
        break missingId;
      }

      id = R.id.ega_link2;
      HuiAppCompatButtonLink egaLink2 = ViewBindings.findChildViewById(rootView, id);
      if (egaLink2 == null) {
        break missingId;
      }

      id = R.id.ega_link3;
      HuiAppCompatButtonLink egaLink3 = ViewBindings.findChildViewById(rootView, id);
      if (egaLink3 == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails with a ClassCastException instead of the missing-view message.
      return new EgaCommonLinksContainerBinding((ConstraintLayout) rootView, egaLink1, egaLink2,
          egaLink3, flow);
    }
    // Turns the ID into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
