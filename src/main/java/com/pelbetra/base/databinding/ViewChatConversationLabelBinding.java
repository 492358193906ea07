/*
 * Binds the two text views of the view_chat_conversation_label layout under a LinearLayout root.
 * inflate builds the tree, optionally attaches it and calls bind, which looks up the details ID
 * and then the names ID, and throws naming whichever is found missing first.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewChatConversationLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView viewChatConversationLabelDetails;

  @NonNull
  public final AppCompatTextView viewChatConversationLabelNames;

  private ViewChatConversationLabelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView viewChatConversationLabelDetails,
      @NonNull AppCompatTextView viewChatConversationLabelNames) {
    this.rootView = rootView;
    this.viewChatConversationLabelDetails = viewChatConversationLabelDetails;
    this.viewChatConversationLabelNames = viewChatConversationLabelNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatConversationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout's own root, which bind needs, rather than
   * the parent. attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ViewChatConversationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_conversation_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatConversationLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order details, then names. If both are missing, the exception names only
    // the details ID, because the first break ends the block.
    missingId: {
      id = R.id.view_chat_conversation_label_details;
      AppCompatTextView viewChatConversationLabelDetails = rootView.findViewById(id);
      if (viewChatConversationLabelDetails == null) {
        break missingId;
      }

      id = R.id.view_chat_conversation_label_names;
      AppCompatTextView viewChatConversationLabelNames = rootView.findViewById(id);
      if (viewChatConversationLabelNames == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new ViewChatConversationLabelBinding((LinearLayout) rootView,
          viewChatConversationLabelDetails, viewChatConversationLabelNames);
    }
    // The message carries the resource name of the last ID assigned, which is the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
