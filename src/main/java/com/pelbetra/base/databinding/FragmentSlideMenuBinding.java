/*
 * Holds direct references to the views of the slide-menu layout, so callers reach them without
 * repeated lookups. A caller enters through one of the two inflate methods, which inflate
 * R.layout.fragment_slide_menu, optionally attach the result to a parent and hand it to bind. bind
 * can also be called on a tree that is already inflated. It looks up twenty-three child IDs in a
 * fixed order and builds an instance only when every one is found; otherwise it throws, naming the
 * first ID that was missing. Every field is final and is set once by the private constructor, so
 * an instance never changes after bind returns it.
 */
package com.pelbetra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cunoraz.tagview.TagView;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

/**
 * No public field is ever null on an instance, because bind calls the constructor only after each
 * lookup has passed its null check.
 */
public final class FragmentSlideMenuBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the passed view to ScrollView
   * to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView fragmentSlideMenuBackgroundImage;

  /**
   * Declared as plain View, so any widget type in the layout with this ID satisfies the lookup;
   * the typed fields instead require the layout's view to be of their declared class.
   */
  @NonNull
  public final View fragmentSlideMenuBackgroundTriangle;

  @NonNull
  public final TextView fragmentSlideMenuBtnControlCenter;

  @NonNull
  public final TextView fragmentSlideMenuBtnGroups;

  @NonNull
  public final TextView fragmentSlideMenuBtnInvite;

  @NonNull
  public final TextView fragmentSlideMenuBtnMembers;

  @NonNull
  public final TextView fragmentSlideMenuBtnProfile;

  @NonNull
  public final RelativeLayout fragmentSlideMenuContainer;

  @NonNull
  public final LinearLayout fragmentSlideMenuCustomMenuItems;

  @NonNull
  public final TextView fragmentSlideMenuDataPolicy;

  @NonNull
  public final TagView fragmentSlideMenuGroupsContainer;

  @NonNull
  public final View fragmentSlideMenuGroupsDivider;

  @NonNull
  public final TextView fragmentSlideMenuHelpCenter;

  @NonNull
  public final TextView fragmentSlideMenuLogOut;

  @NonNull
  public final TextView fragmentSlideMenuMembershipOptions;

  @NonNull
  public final TextView fragmentSlideMenuName;

  @NonNull
  public final TextView fragmentSlideMenuPrivacyPolicy;

  @NonNull
  public final TextView fragmentSlideMenuSettings;

  @NonNull
  public final TextView fragmentSlideMenuStatsAdded;

  @NonNull
  public final TextView fragmentSlideMenuStatsNotifying;

  @NonNull
  public final TextView fragmentSlideMenuTermsOfService;

  @NonNull
  public final AppCompatRoundedImageView fragmentSlideMenuUserIcon;

  @NonNull
  public final TextView fragmentSlideMenuUsername;

  /**
   * Private, so bind is the only way to create an instance. The arguments come in the same order
   * that bind passes them and are stored as given, with no checks, because bind has already
   * rejected nulls.
   */
  private FragmentSlideMenuBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView fragmentSlideMenuBackgroundImage,
      @NonNull View fragmentSlideMenuBackgroundTriangle,
      @NonNull TextView fragmentSlideMenuBtnControlCenter,
      @NonNull TextView fragmentSlideMenuBtnGroups, @NonNull TextView fragmentSlideMenuBtnInvite,
      @NonNull TextView fragmentSlideMenuBtnMembers, @NonNull TextView fragmentSlideMenuBtnProfile,
      @NonNull RelativeLayout fragmentSlideMenuContainer,
      @NonNull LinearLayout fragmentSlideMenuCustomMenuItems,
      @NonNull TextView fragmentSlideMenuDataPolicy,
      @NonNull TagView fragmentSlideMenuGroupsContainer, @NonNull View fragmentSlideMenuGroupsDivider,
      @NonNull TextView fragmentSlideMenuHelpCenter, @NonNull TextView fragmentSlideMenuLogOut,
      @NonNull TextView fragmentSlideMenuMembershipOptions,
      @NonNull TextView fragmentSlideMenuName,
      @NonNull TextView fragmentSlideMenuPrivacyPolicy,
      @NonNull TextView fragmentSlideMenuSettings, @NonNull TextView fragmentSlideMenuStatsAdded,
      @NonNull TextView fragmentSlideMenuStatsNotifying,
      @NonNull TextView fragmentSlideMenuTermsOfService,
      @NonNull AppCompatRoundedImageView fragmentSlideMenuUserIcon,
      @NonNull TextView fragmentSlideMenuUsername) {
    this.rootView = rootView;
    this.fragmentSlideMenuBackgroundImage = fragmentSlideMenuBackgroundImage;
    this.fragmentSlideMenuBackgroundTriangle = fragmentSlideMenuBackgroundTriangle;
    this.fragmentSlideMenuBtnControlCenter = fragmentSlideMenuBtnControlCenter;
    this.fragmentSlideMenuBtnGroups = fragmentSlideMenuBtnGroups;
    this.fragmentSlideMenuBtnInvite = fragmentSlideMenuBtnInvite;
    this.fragmentSlideMenuBtnMembers = fragmentSlideMenuBtnMembers;
    this.fragmentSlideMenuBtnProfile = fragmentSlideMenuBtnProfile;
    this.fragmentSlideMenuContainer = fragmentSlideMenuContainer;
    this.fragmentSlideMenuCustomMenuItems = fragmentSlideMenuCustomMenuItems;
    this.fragmentSlideMenuDataPolicy = fragmentSlideMenuDataPolicy;
    this.fragmentSlideMenuGroupsContainer = fragmentSlideMenuGroupsContainer;
    this.fragmentSlideMenuGroupsDivider = fragmentSlideMenuGroupsDivider;
    this.fragmentSlideMenuHelpCenter = fragmentSlideMenuHelpCenter;
    this.fragmentSlideMenuLogOut = fragmentSlideMenuLogOut;
    this.fragmentSlideMenuMembershipOptions = fragmentSlideMenuMembershipOptions;
    this.fragmentSlideMenuName = fragmentSlideMenuName;
    this.fragmentSlideMenuPrivacyPolicy = fragmentSlideMenuPrivacyPolicy;
    this.fragmentSlideMenuSettings = fragmentSlideMenuSettings;
    this.fragmentSlideMenuStatsAdded = fragmentSlideMenuStatsAdded;
    this.fragmentSlideMenuStatsNotifying = fragmentSlideMenuStatsNotifying;
    this.fragmentSlideMenuTermsOfService = fragmentSlideMenuTermsOfService;
    this.fragmentSlideMenuUserIcon = fragmentSlideMenuUserIcon;
    this.fragmentSlideMenuUsername = fragmentSlideMenuUsername;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to ScrollView, so callers can use
   * scrolling methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so width, height
   * and margin attributes on the layout's root element are dropped.
   */
  @NonNull
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so it can build the root's layout params, but
   * attachToRoot is false so the inflater returns the inflated root rather than the parent. If the
   * inflater attached the view itself, it would return parent, and bind would then search and cast
   * the wrong view. When attachToParent is true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static FragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slide_menu, parent, false);
    // The view is added before bind runs, so if an ID is missing the exception is thrown after the
    // view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants and returns the first match the
   * traversal reaches. If an ID appears twice, the view bound is whichever one is reached first.
   */
  @NonNull
  public static FragmentSlideMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it stays in scope after a break and still holds
    // the ID whose lookup failed.
    int id;
    // A break leaves the block at once, skipping the remaining lookups and the return; only
    // falling through all twenty-three checks reaches the constructor. Example: if
    // fragment_slide_menu_btn_groups is absent, the first three lookups succeed, id is set to that
    // ID, its check breaks, and the exception names it.
    missingId: {
      // id is assigned before each findViewById call so that, on a break, it holds exactly the ID
      // that was not found.
      id = R.id.fragment_slide_menu_background_image;
      AppCompatImageView fragmentSlideMenuBackgroundImage = rootView.findViewById(id);
      if (fragmentSlideMenuBackgroundImage == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_background_triangle;
      View fragmentSlideMenuBackgroundTriangle = rootView.findViewById(id);
      if (fragmentSlideMenuBackgroundTriangle == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_btn_control_center;
      // The generic return of findViewById is assigned to a TextView here. If the layout's view
      // with this ID has another type, a ClassCastException is thrown at this point rather than a
      // null being returned.
      TextView fragmentSlideMenuBtnControlCenter = rootView.findViewById(id);
      if (fragmentSlideMenuBtnControlCenter == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_btn_groups;
      TextView fragmentSlideMenuBtnGroups = rootView.findViewById(id);
      if (fragmentSlideMenuBtnGroups == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_btn_invite;
      TextView fragmentSlideMenuBtnInvite = rootView.findViewById(id);
      if (fragmentSlideMenuBtnInvite == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_btn_members;
      TextView fragmentSlideMenuBtnMembers = rootView.findViewById(id);
      if (fragmentSlideMenuBtnMembers == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_btn_profile;
      TextView fragmentSlideMenuBtnProfile = rootView.findViewById(id);
      if (fragmentSlideMenuBtnProfile == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_container;
      RelativeLayout fragmentSlideMenuContainer = rootView.findViewById(id);
      if (fragmentSlideMenuContainer == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_custom_menu_items;
      LinearLayout fragmentSlideMenuCustomMenuItems = rootView.findViewById(id);
      if (fragmentSlideMenuCustomMenuItems == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_data_policy;
      TextView fragmentSlideMenuDataPolicy = rootView.findViewById(id);
      if (fragmentSlideMenuDataPolicy == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_groups_container;
      TagView fragmentSlideMenuGroupsContainer = rootView.findViewById(id);
      if (fragmentSlideMenuGroupsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_groups_divider;
      View fragmentSlideMenuGroupsDivider = rootView.findViewById(id);
      if (fragmentSlideMenuGroupsDivider == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_help_center;
      TextView fragmentSlideMenuHelpCenter = rootView.findViewById(id);
      if (fragmentSlideMenuHelpCenter == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_log_out;
      TextView fragmentSlideMenuLogOut = rootView.findViewById(id);
      if (fragmentSlideMenuLogOut == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_membership_options;
      TextView fragmentSlideMenuMembershipOptions = rootView.findViewById(id);
      if (fragmentSlideMenuMembershipOptions == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_name;
      TextView fragmentSlideMenuName = rootView.findViewById(id);
      if (fragmentSlideMenuName == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_privacy_policy;
      TextView fragmentSlideMenuPrivacyPolicy = rootView.findViewById(id);
      if (fragmentSlideMenuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_settings;
      TextView fragmentSlideMenuSettings = rootView.findViewById(id);
      if (fragmentSlideMenuSettings == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_stats_added;
      TextView fragmentSlideMenuStatsAdded = rootView.findViewById(id);
      if (fragmentSlideMenuStatsAdded == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_stats_notifying;
      TextView fragmentSlideMenuStatsNotifying = rootView.findViewById(id);
      if (fragmentSlideMenuStatsNotifying == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_terms_of_service;
      TextView fragmentSlideMenuTermsOfService = rootView.findViewById(id);
      if (fragmentSlideMenuTermsOfService == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_user_icon;
      AppCompatRoundedImageView fragmentSlideMenuUserIcon = rootView.findViewById(id);
      if (fragmentSlideMenuUserIcon == null) {
        break missingId;
      }

      id = R.id.fragment_slide_menu_username;
      TextView fragmentSlideMenuUsername = rootView.findViewById(id);
      if (fragmentSlideMenuUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a different root type throws
      // ClassCastException here, after every child was found.
      return new FragmentSlideMenuBinding((ScrollView) rootView, fragmentSlideMenuBackgroundImage,
          fragmentSlideMenuBackgroundTriangle, fragmentSlideMenuBtnControlCenter,
          fragmentSlideMenuBtnGroups, fragmentSlideMenuBtnInvite, fragmentSlideMenuBtnMembers,
          fragmentSlideMenuBtnProfile, fragmentSlideMenuContainer, fragmentSlideMenuCustomMenuItems,
          fragmentSlideMenuDataPolicy, fragmentSlideMenuGroupsContainer, fragmentSlideMenuGroupsDivider,
          fragmentSlideMenuHelpCenter, fragmentSlideMenuLogOut, fragmentSlideMenuMembershipOptions,
          fragmentSlideMenuName, fragmentSlideMenuPrivacyPolicy, fragmentSlideMenuSettings,
          fragmentSlideMenuStatsAdded, fragmentSlideMenuStatsNotifying,
          fragmentSlideMenuTermsOfService, fragmentSlideMenuUserIcon, fragmentSlideMenuUsername);
    }
    // getResourceName returns the full package:type/entry form, so the message reads, for example,
    // "Missing required view with ID: <package>:id/fragment_slide_menu_btn_groups".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a null out of the @NonNull fields, so a layout that lacks a view fails
    // at bind time instead of on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
