/*
 * Binds the icon and status views of the view_chat_user layout under a RelativeLayout root. The
 * inflate methods inflate the layout, optionally add it to a parent and call bind, which finds the
 * icon and then the status view. It builds the immutable binding only when both exist and
 * otherwise throws, naming the missing ID.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public final class ViewChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRoundedImageView viewChatUserIcon;

  @NonNull
  public final RelativeLayout viewChatUserStatus;

  private ViewChatUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRoundedImageView viewChatUserIcon,
      @NonNull RelativeLayout viewChatUserStatus) {
    this.rootView = rootView;
    this.viewChatUserIcon = viewChatUserIcon;
    this.viewChatUserStatus = viewChatUserStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, not the parent, because attachToRoot is false;
    // addView then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatUserBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so if both views are missing the error names
    // view_chat_user_icon.
    missingId: {
      id = R.id.view_chat_user_icon;
      AppCompatRoundedImageView viewChatUserIcon = rootView.findViewById(id);
      if (viewChatUserIcon == null) {
        break missingId;
      }

      id = R.id.view_chat_user_status;
      RelativeLayout viewChatUserStatus = rootView.findViewById(id);
      if (viewChatUserStatus == null) {
        break missingId;
      }

      // Runs only after both checks pass; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ViewChatUserBinding((RelativeLayout) rootView, viewChatUserIcon, viewChatUserStatus);
    }
    // Reports the resource name of the ID that was last assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
