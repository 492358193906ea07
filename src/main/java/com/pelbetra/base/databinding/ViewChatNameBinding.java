/*
 * Binds the single name TextView of the view_chat_name layout under a LinearLayout root. The
 * inflate methods produce the tree and call bind, which either returns the binding or throws,
 * naming the ID when the view is absent.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbetra.base.R;

public final class ViewChatNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewGroupChatNameName;

  private ViewChatNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewGroupChatNameName) {
    this.rootView = rootView;
    this.viewGroupChatNameName = viewGroupChatNameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind, and a non-null parent is needed
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so on failure the exception always names this ID.
      id = R.id.view_group_chat_name_name;
      TextView viewGroupChatNameName = rootView.findViewById(id);
      if (viewGroupChatNameName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewChatNameBinding((LinearLayout) rootView, viewGroupChatNameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
