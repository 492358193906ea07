/*
 * Wraps the inflated default shimmer layout: inflate creates the view tree and passes its root to
 * bind, which keeps it as rootView, and getRoot returns that same RoundRectView, the binding's
 * only field.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.pelbetra.base.R;

/**
 * Binds the default shimmer layout, whose only view is its rounded root. No child view is
 * required, so bind never reports a missing ID.
 */
public final class ViewDefaultShimmerBinding implements ViewBinding {
  @NonNull
  private final RoundRectView rootView;

  private ViewDefaultShimmerBinding(@NonNull RoundRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * parent only gives the inflater LayoutParams; the root is attached by hand so bind receives it
   * rather than parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewDefaultShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_default_shimmer, parent, false);
    if (attachToParent) {
      // addView without an index appends root after parent's existing children.
      parent.addView(root);
    }
    // The binding's getRoot is this root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ViewDefaultShimmerBinding bind(@NonNull View rootView) {
    // The root must be a RoundRectView; any other root type throws ClassCastException here.
    return new ViewDefaultShimmerBinding((RoundRectView) rootView);
  }
}
