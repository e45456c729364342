/*
 * Gives typed, final access to the ten child views of the fragment_mine layout, so callers need no
 * findViewById calls or casts. Both inflate overloads end in bind. bind resolves every id under
 * the root before the private constructor runs, so an instance only exists with all fields
 * non-null. A failed lookup ends in a NullPointerException that carries that view's resource name.
 */
package net.fenvozo.android.station.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvozo.android.station.app.R;

/**
 * Binding for fragment_mine. login is the clickable user card that holds userAvatar and
 * userName; rl is the master-only section.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is returned by getRoot and not otherwise
   * exposed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView port;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView role;

  @NonNull
  public final RecyclerView ryService;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView station;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Only stores references and does no lookup or null check itself, so every argument has to come
   * from a bind that found all ten views.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout login,
      @NonNull ImageView message, @NonNull TextView port, @NonNull RelativeLayout rl,
      @NonNull TextView role, @NonNull RecyclerView ryService, @NonNull ImageView setting,
      @NonNull TextView station, @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.login = login;
    this.message = message;
    this.port = port;
    this.rl = rl;
    this.role = role;
    this.ryService = ryService;
    this.setting = setting;
    this.station = station;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false so that layout params match the parent's type;
    // adding, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id; lookups run in field order.
    int id;
    missingId: {
      id = R.id.login;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches.
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.ry_service;
      // The id constant is ry_service while the field is ryService; both must change together if
      // the layout id is renamed.
      RecyclerView ryService = ViewBindings.findChildViewById(rootView, id);
      if (ryService == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, login, message, port, rl, role,
          ryService, setting, station, userAvatar, userName);
    }
    // id still holds the last id tried, so the message names the first absent view: if port were
    // missing after login and message were found, it would name the port resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
