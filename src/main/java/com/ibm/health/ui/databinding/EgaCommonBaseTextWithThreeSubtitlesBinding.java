/*
 * Holds typed references to a title and three subtitle text views that the layout places directly
 * inside a caller's parent. inflate adds the layout's children to that parent and then passes the
 * parent to bind, so the parent itself becomes the root this binding reports. bind looks up each
 * child by ID in a fixed order and either returns a complete binding or throws, naming the first
 * ID it could not find.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonBaseTextWithThreeSubtitlesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaDetailSubtitle1;

  @NonNull
  public final TextView egaDetailSubtitle2;

  @NonNull
  public final TextView egaDetailSubtitle3;

  @NonNull
  public final TextView egaDetailTitle;

  private EgaCommonBaseTextWithThreeSubtitlesBinding(@NonNull View rootView,
      @NonNull TextView egaDetailSubtitle1, @NonNull TextView egaDetailSubtitle2,
      @NonNull TextView egaDetailSubtitle3, @NonNull TextView egaDetailTitle) {
    this.rootView = rootView;
    this.egaDetailSubtitle1 = egaDetailSubtitle1;
    this.egaDetailSubtitle2 = egaDetailSubtitle2;
    this.egaDetailSubtitle3 = egaDetailSubtitle3;
    this.egaDetailTitle = egaDetailTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonBaseTextWithThreeSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated children to parent, so the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.ega_common_base_text_with_three_subtitles, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonBaseTextWithThreeSubtitlesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view; lookups stop at the first miss.
    missingId: {
      id = R.id.ega_detail_subtitle_1;
      TextView egaDetailSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle_2;
      TextView egaDetailSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle_3;
      TextView egaDetailSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle3 == null) {
        break missingId;
      }

      id = R.id.ega_detail_title;
      TextView egaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitle == null) {
        break missingId;
      }

      return new EgaCommonBaseTextWithThreeSubtitlesBinding(rootView, egaDetailSubtitle1,
          egaDetailSubtitle2, egaDetailSubtitle3, egaDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
