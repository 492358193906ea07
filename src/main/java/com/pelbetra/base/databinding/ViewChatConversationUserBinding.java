/*
 * Binds the views of the view_chat_conversation_user layout: a single icon, two further icons and
 * a status container, all under a RelativeLayout root. The inflate methods inflate the layout,
 * optionally attach it and call bind. bind finds the four IDs in order and returns an immutable
 * binding only if all exist; otherwise it throws with the name of the first missing ID.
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

public final class ViewChatConversationUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRoundedImageView viewChatConversationIcon;

  @NonNull
  public final AppCompatRoundedImageView viewChatConversationMultiIcon1;

  @NonNull
  public final AppCompatRoundedImageView viewChatConversationMultiIcon2;

  @NonNull
  public final RelativeLayout viewChatConversationStatus;

  /**
   * Private; bind supplies the already-checked views in field order, so no field can be null.
   */
  private ViewChatConversationUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRoundedImageView viewChatConversationIcon,
      @NonNull AppCompatRoundedImageView viewChatConversationMultiIcon1,
      @NonNull AppCompatRoundedImageView viewChatConversationMultiIcon2,
      @NonNull RelativeLayout viewChatConversationStatus) {
    this.rootView = rootView;
    this.viewChatConversationIcon = viewChatConversationIcon;
    this.viewChatConversationMultiIcon1 = viewChatConversationMultiIcon1;
    this.viewChatConversationMultiIcon2 = viewChatConversationMultiIcon2;
    this.viewChatConversationStatus = viewChatConversationStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatConversationUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatConversationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout root, which bind casts,
    // instead of the parent. The optional parent only supplies layout params, and addView requires
    // it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_conversation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatConversationUserBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if multi_icon_1 and status are both absent, lookup stops at
    // multi_icon_1, so the exception names that ID and status is never searched.
    missingId: {
      id = R.id.view_chat_conversation_icon;
      AppCompatRoundedImageView viewChatConversationIcon = rootView.findViewById(id);
      if (viewChatConversationIcon == null) {
        break missingId;
      }

      id = R.id.view_chat_conversation_multi_icon_1;
      AppCompatRoundedImageView viewChatConversationMultiIcon1 = rootView.findViewById(id);
      if (viewChatConversationMultiIcon1 == null) {
        break missingId;
      }

      id = R.id.view_chat_conversation_multi_icon_2;
      AppCompatRoundedImageView viewChatConversationMultiIcon2 = rootView.findViewById(id);
      if (viewChatConversationMultiIcon2 == null) {
        break missingId;
      }

      id = R.id.view_chat_conversation_status;
      RelativeLayout viewChatConversationStatus = rootView.findViewById(id);
      if (viewChatConversationStatus == null) {
        break missingId;
      }

      // Reached only after all four checks pass; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewChatConversationUserBinding((RelativeLayout) rootView,
          viewChatConversationIcon, viewChatConversationMultiIcon1, viewChatConversationMultiIcon2,
          viewChatConversationStatus);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
