/*
 * Binds the four placeholder views of the view_activity_shimmer layout: a circular avatar, two
 * rounded rectangles and a LinearLayout. The inflate methods produce the tree and pass it to bind,
 * which finds each ID in turn and builds the immutable binding, or throws naming the first ID not
 * found.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * Instances exist only when all four lookups succeed, so each public field is non-null.
 */
public final class ViewActivityShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView viewActivityShimmerAvatar;

  @NonNull
  public final RoundRectView viewActivityShimmerDetail;

  @NonNull
  public final LinearLayout viewActivityShimmerLikes;

  @NonNull
  public final RoundRectView viewActivityShimmerTitle;

  private ViewActivityShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView viewActivityShimmerAvatar,
      @NonNull RoundRectView viewActivityShimmerDetail,
      @NonNull LinearLayout viewActivityShimmerLikes,
      @NonNull RoundRectView viewActivityShimmerTitle) {
    this.rootView = rootView;
    this.viewActivityShimmerAvatar = viewActivityShimmerAvatar;
    this.viewActivityShimmerDetail = viewActivityShimmerDetail;
    this.viewActivityShimmerLikes = viewActivityShimmerLikes;
    this.viewActivityShimmerTitle = viewActivityShimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the inflated LinearLayout itself, which bind
   * needs as its root. The parent, when present, only supplies layout params, and the explicit
   * addView attaches the view; that call needs a non-null parent.
   */
  @NonNull
  public static ViewActivityShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the failing ID. For example, a missing
    // view_activity_shimmer_likes breaks after avatar and detail were found.
    missingId: {
      id = R.id.view_activity_shimmer_avatar;
      CircleView viewActivityShimmerAvatar = rootView.findViewById(id);
      if (viewActivityShimmerAvatar == null) {
        break missingId;
      }

      id = R.id.view_activity_shimmer_detail;
      RoundRectView viewActivityShimmerDetail = rootView.findViewById(id);
      if (viewActivityShimmerDetail == null) {
        break missingId;
      }

      id = R.id.view_activity_shimmer_likes;
      LinearLayout viewActivityShimmerLikes = rootView.findViewById(id);
      if (viewActivityShimmerLikes == null) {
        break missingId;
      }

      id = R.id.view_activity_shimmer_title;
      RoundRectView viewActivityShimmerTitle = rootView.findViewById(id);
      if (viewActivityShimmerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewActivityShimmerBinding((LinearLayout) rootView, viewActivityShimmerAvatar,
          viewActivityShimmerDetail, viewActivityShimmerLikes, viewActivityShimmerTitle);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
