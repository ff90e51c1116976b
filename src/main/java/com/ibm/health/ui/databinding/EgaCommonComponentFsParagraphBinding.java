/*
 * Binds the views of a paragraph component to typed fields: a title text, a link-capable text, a
 * link button and a constraint barrier. A caller either uses inflate, which adds the layout's
 * views into a given parent and then binds against that parent, or calls bind on a view it already
 * has. bind resolves every child before it builds the object, so a returned binding has no null
 * fields. If a child is missing, bind throws a NullPointerException that names the id. getRoot
 * returns whatever view bind was given, and after inflate that view is the caller's parent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.HuiLinkTextView;
import com.ibm.health.ui.R;

public final class EgaCommonComponentFsParagraphBinding implements ViewBinding {
  /**
   * Holds the view handed to bind. After inflate this is the caller's parent, which already sits
   * in the caller's hierarchy, and not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier egaComponentFsParagraphBarrier;

  @NonNull
  public final HuiAppCompatButtonLink egaComponentFsParagraphButton;

  @NonNull
  public final HuiLinkTextView egaComponentFsParagraphText;

  @NonNull
  public final TextView egaComponentFsParagraphTitle;

  private EgaCommonComponentFsParagraphBinding(@NonNull View rootView,
      @NonNull Barrier egaComponentFsParagraphBarrier,
      @NonNull HuiAppCompatButtonLink egaComponentFsParagraphButton,
      @NonNull HuiLinkTextView egaComponentFsParagraphText,
      @NonNull TextView egaComponentFsParagraphTitle) {
    this.rootView = rootView;
    this.egaComponentFsParagraphBarrier = egaComponentFsParagraphBarrier;
    this.egaComponentFsParagraphButton = egaComponentFsParagraphButton;
    this.egaComponentFsParagraphText = egaComponentFsParagraphText;
    this.egaComponentFsParagraphTitle = egaComponentFsParagraphTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentFsParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check therefore makes a null parent fail at once
    // with the message "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. The
    // result is ignored, and binding runs on parent.
    inflater.inflate(R.layout.ega_common_component_fs_paragraph, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentFsParagraphBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The checks run in a fixed order: barrier, button, text, title. If both the button and the
    // title are absent, id still holds the button's id when the block is left, so only the button
    // is reported.
    missingId: {
      id = R.id.ega_component_fs_paragraph_barrier;
      Barrier egaComponentFsParagraphBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsParagraphBarrier == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_paragraph_button;
      HuiAppCompatButtonLink egaComponentFsParagraphButton = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsParagraphButton == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_paragraph_text;
      HuiLinkTextView egaComponentFsParagraphText = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsParagraphText == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_paragraph_title;
      TextView egaComponentFsParagraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsParagraphTitle == null) {
        break missingId;
      }

      return new EgaCommonComponentFsParagraphBinding(rootView, egaComponentFsParagraphBarrier,
          egaComponentFsParagraphButton, egaComponentFsParagraphText, egaComponentFsParagraphTitle);
    }
    // Reached only through a break. getResourceName expands the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
