/*
 * Wraps the inflated search shimmer layout, holding its LinearLayout root and the detail and title
 * placeholders as fields. inflate produces the root and hands it to bind, which looks each
 * placeholder up once, so later code reads fields instead of searching the tree.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * Binds the two placeholder shapes of the search shimmer layout. Both are required, and bind fails
 * if either is absent.
 */
public final class ViewSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRectView viewSearchShimmerDetail;

  @NonNull
  public final RoundRectView viewSearchShimmerTitle;

  private ViewSearchShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRectView viewSearchShimmerDetail,
      @NonNull RoundRectView viewSearchShimmerTitle) {
    this.rootView = rootView;
    this.viewSearchShimmerDetail = viewSearchShimmerDetail;
    this.viewSearchShimmerTitle = viewSearchShimmerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build LayoutParams; attaching by hand keeps bind on this
   * layout's root. A null parent with attachToParent true throws NullPointerException from addView.
   */
  @NonNull
  public static ViewSearchShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchShimmerBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so after a break it holds the ID whose lookup came back
    // null.
    int id;
    // Detail is looked up before title, so if both are missing the error reports the detail ID.
    missingId: {
      id = R.id.view_search_shimmer_detail;
      RoundRectView viewSearchShimmerDetail = rootView.findViewById(id);
      if (viewSearchShimmerDetail == null) {
        // Leaves the labelled block, skipping the return, to reach the error code below it.
        break missingId;
      }

      id = R.id.view_search_shimmer_title;
      RoundRectView viewSearchShimmerTitle = rootView.findViewById(id);
      if (viewSearchShimmerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException after both
      // lookups succeed.
      return new ViewSearchShimmerBinding((LinearLayout) rootView, viewSearchShimmerDetail,
          viewSearchShimmerTitle);
    }
    // Turns the int ID into its full resource name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException here, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
