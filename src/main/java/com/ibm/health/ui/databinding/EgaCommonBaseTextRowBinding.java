/*
 * Holds typed references to the views of a text row: a barrier, title, title information,
 * subtitle, subtitle container and info image. Unlike the other bindings, inflate takes a required
 * parent. It inflates the layout into that parent and then binds against the parent itself, so the
 * parent becomes the binding's root. bind looks up six children in a fixed order and throws a
 * NullPointerException naming the first absent id. The root is held as a plain View and is never
 * cast, so any view whose descendants contain these ids can be bound.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonBaseTextRowBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind. When built through inflate, this is the parent passed in, not
   * a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier egaBarrier;

  @NonNull
  public final TextView egaDetailSubtitle;

  @NonNull
  public final LinearLayout egaDetailSubtitleContainer;

  @NonNull
  public final AppCompatImageView egaDetailSubtitleInfoImage;

  @NonNull
  public final TextView egaDetailTitle;

  @NonNull
  public final TextView egaDetailTitleInformation;

  private EgaCommonBaseTextRowBinding(@NonNull View rootView, @NonNull Barrier egaBarrier,
      @NonNull TextView egaDetailSubtitle, @NonNull LinearLayout egaDetailSubtitleContainer,
      @NonNull AppCompatImageView egaDetailSubtitleInfoImage, @NonNull TextView egaDetailTitle,
      @NonNull TextView egaDetailTitleInformation) {
    this.rootView = rootView;
    this.egaBarrier = egaBarrier;
    this.egaDetailSubtitle = egaDetailSubtitle;
    this.egaDetailSubtitleContainer = egaDetailSubtitleContainer;
    this.egaDetailSubtitleInfoImage = egaDetailSubtitleInfoImage;
    this.egaDetailTitle = egaDetailTitle;
    this.egaDetailTitleInformation = egaDetailTitleInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form. There is no parentless overload, because the binding's root is the
   * parent itself.
   */
  @NonNull
  public static EgaCommonBaseTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at run time with a clear message before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent at once, so no separate attach step
    // is needed.
    inflater.inflate(R.layout.ega_common_base_text_row, parent);
    // Binding against parent means lookups search all of parent's descendants. If parent already
    // holds views with the same ids, findChildViewById may return those views instead.
    return bind(parent);
  }

  @NonNull
  public static EgaCommonBaseTextRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still set to its resource id. A root
    // that is not a ViewGroup has no children to search, so it fails at the first lookup.
    missingId: {
      id = R.id.ega_barrier;
      Barrier egaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaBarrier == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle;
      TextView egaDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle_container;
      LinearLayout egaDetailSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle_info_image;
      AppCompatImageView egaDetailSubtitleInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitleInfoImage == null) {
        break missingId;
      }

      id = R.id.ega_detail_title;
      TextView egaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitle == null) {
        break missingId;
      }

      id = R.id.ega_detail_title_information;
      TextView egaDetailTitleInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitleInformation == null) {
        break missingId;
      }

      return new EgaCommonBaseTextRowBinding(rootView, egaBarrier, egaDetailSubtitle,
          egaDetailSubtitleContainer, egaDetailSubtitleInfoImage, egaDetailTitle,
          egaDetailTitleInformation);
    }
    // The message names only the first missing view in lookup order, even if other views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
