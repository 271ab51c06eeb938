/*
 * Holds typed references to the views of the activity_permission layout, so callers need no
 * repeated findViewById calls or casts. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each of the 29 required child views by ID in a fixed order and
 * builds the binding only if every one is found; otherwise it throws, naming the first absent ID.
 * The root and all view fields are final and set once in the private constructor, so a binding
 * describes one inflated view tree for its whole lifetime. Five SwitchCompat controls, each with a
 * LinearLayout and an icon, label and description view, are named for camera, location,
 * notification, phone and storage.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Because the
 * constructor is private, instances come only from bind, directly or through inflate.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as a RelativeLayout. It is private and exposed only through
   * getRoot, so it is not mistaken for one of the child views below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cameraDescription;

  @NonNull
  public final AppCompatTextView cameraLabel;

  @NonNull
  public final AppCompatImageView iconCamera;

  @NonNull
  public final AppCompatImageView iconLocation;

  @NonNull
  public final AppCompatImageView iconNotification;

  @NonNull
  public final AppCompatImageView iconPhone;

  @NonNull
  public final AppCompatImageView iconStorage;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView locationDescription;

  @NonNull
  public final AppCompatTextView locationLable;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final AppCompatTextView notice;

  @NonNull
  public final AppCompatTextView notificationDescription;

  @NonNull
  public final AppCompatTextView notificationLabel;

  @NonNull
  public final AppCompatTextView phoneDescription;

  @NonNull
  public final AppCompatTextView phoneLabel;

  @NonNull
  public final AppCompatTextView storageDescription;

  @NonNull
  public final AppCompatTextView storageLabel;

  /**
   * The toggle and its LinearLayout of matching name (switchCamera and switchCameraView, and
   * likewise for the other four) are separate fields with separate IDs, so both must exist in the
   * layout.
   */
  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final LinearLayout switchCameraView;

  @NonNull
  public final SwitchCompat switchLocation;

  @NonNull
  public final LinearLayout switchLocationView;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final LinearLayout switchNotificationView;

  @NonNull
  public final SwitchCompat switchPhone;

  @NonNull
  public final LinearLayout switchPhoneView;

  @NonNull
  public final SwitchCompat switchStorage;

  @NonNull
  public final LinearLayout switchStorageView;

  @NonNull
  public final AppCompatTextView title;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cameraDescription, @NonNull AppCompatTextView cameraLabel,
      @NonNull AppCompatImageView iconCamera, @NonNull AppCompatImageView iconLocation,
      @NonNull AppCompatImageView iconNotification, @NonNull AppCompatImageView iconPhone,
      @NonNull AppCompatImageView iconStorage, @NonNull View line,
      @NonNull AppCompatTextView locationDescription, @NonNull AppCompatTextView locationLable,
      @NonNull AppCompatTextView nextBtn, @NonNull AppCompatTextView notice,
      @NonNull AppCompatTextView notificationDescription,
      @NonNull AppCompatTextView notificationLabel,
      @NonNull AppCompatTextView phoneDescription, @NonNull AppCompatTextView phoneLabel,
      @NonNull AppCompatTextView storageDescription, @NonNull AppCompatTextView storageLabel,
      @NonNull SwitchCompat switchCamera, @NonNull LinearLayout switchCameraView,
      @NonNull SwitchCompat switchLocation, @NonNull LinearLayout switchLocationView,
      @NonNull SwitchCompat switchNotification, @NonNull LinearLayout switchNotificationView,
      @NonNull SwitchCompat switchPhone, @NonNull LinearLayout switchPhoneView,
      @NonNull SwitchCompat switchStorage, @NonNull LinearLayout switchStorageView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cameraDescription = cameraDescription;
    this.cameraLabel = cameraLabel;
    this.iconCamera = iconCamera;
    this.iconLocation = iconLocation;
    this.iconNotification = iconNotification;
    this.iconPhone = iconPhone;
    this.iconStorage = iconStorage;
    this.line = line;
    this.locationDescription = locationDescription;
    this.locationLable = locationLable;
    this.nextBtn = nextBtn;
    this.notice = notice;
    this.notificationDescription = notificationDescription;
    this.notificationLabel = notificationLabel;
    this.phoneDescription = phoneDescription;
    this.phoneLabel = phoneLabel;
    this.storageDescription = storageDescription;
    this.storageLabel = storageLabel;
    this.switchCamera = switchCamera;
    this.switchCameraView = switchCameraView;
    this.switchLocation = switchLocation;
    this.switchLocationView = switchLocationView;
    this.switchNotification = switchNotification;
    this.switchNotificationView = switchNotificationView;
    this.switchPhone = switchPhone;
    this.switchPhoneView = switchPhoneView;
    this.switchStorage = switchStorage;
    this.switchStorageView = switchStorageView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater uses parent only to build layout
    // parameters for the root. The returned view is then the layout's own root, not the parent,
    // which is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // Attaching is done here by hand instead. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the value set just before a failed lookup survives
    // the break and identifies the missing view.
    int id;
    // A break from this block skips the return and falls through to the throw. For example, if
    // iconPhone is absent, id still equals R.id.iconPhone when control leaves the block, and later
    // views such as line are never looked up.
    missingId: {
      id = R.id.cameraDescription;
      // Searches the children of rootView and their descendants for the ID. A null result is
      // treated as a missing required view; there is no optional view in this layout.
      AppCompatTextView cameraDescription = ViewBindings.findChildViewById(rootView, id);
      if (cameraDescription == null) {
        break missingId;
      }

      id = R.id.cameraLabel;
      AppCompatTextView cameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraLabel == null) {
        break missingId;
      }

      id = R.id.iconCamera;
      AppCompatImageView iconCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconCamera == null) {
        break missingId;
      }

      id = R.id.iconLocation;
      AppCompatImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.iconNotification;
      AppCompatImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      AppCompatImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.iconStorage;
      AppCompatImageView iconStorage = ViewBindings.findChildViewById(rootView, id);
      if (iconStorage == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as plain View, so any widget type under this ID satisfies the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.locationDescription;
      AppCompatTextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.locationLable;
      AppCompatTextView locationLable = ViewBindings.findChildViewById(rootView, id);
      if (locationLable == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatTextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.notice;
      AppCompatTextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notificationDescription;
      AppCompatTextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notificationLabel;
      AppCompatTextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.phoneDescription;
      AppCompatTextView phoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescription == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      AppCompatTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.storageDescription;
      AppCompatTextView storageDescription = ViewBindings.findChildViewById(rootView, id);
      if (storageDescription == null) {
        break missingId;
      }

      id = R.id.storageLabel;
      AppCompatTextView storageLabel = ViewBindings.findChildViewById(rootView, id);
      if (storageLabel == null) {
        break missingId;
      }

      // Each toggle and its LinearLayout are checked under their own IDs, so removing either one
      // from the layout makes bind fail at that ID.
      id = R.id.switchCamera;
      SwitchCompat switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switchCameraView;
      LinearLayout switchCameraView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraView == null) {
        break missingId;
      }

      id = R.id.switchLocation;
      SwitchCompat switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switchLocationView;
      LinearLayout switchLocationView = ViewBindings.findChildViewById(rootView, id);
      if (switchLocationView == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.switchNotificationView;
      LinearLayout switchNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationView == null) {
        break missingId;
      }

      id = R.id.switchPhone;
      SwitchCompat switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switchPhoneView;
      LinearLayout switchPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneView == null) {
        break missingId;
      }

      id = R.id.switchStorage;
      SwitchCompat switchStorage = ViewBindings.findChildViewById(rootView, id);
      if (switchStorage == null) {
        break missingId;
      }

      id = R.id.switchStorageView;
      LinearLayout switchStorageView = ViewBindings.findChildViewById(rootView, id);
      if (switchStorageView == null) {
        break missingId;
      }

      // Last lookup. Even when every earlier view was found, a missing title still makes the whole
      // bind fail, and no binding is returned.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned non-null, which is what makes every @NonNull
      // field hold.
      return new ActivityPermissionBinding((RelativeLayout) rootView, cameraDescription, cameraLabel,
          iconCamera, iconLocation, iconNotification, iconPhone, iconStorage, line,
          locationDescription, locationLable, nextBtn, notice, notificationDescription,
          notificationLabel, phoneDescription, phoneLabel, storageDescription, storageLabel,
          switchCamera, switchCameraView, switchLocation, switchLocationView, switchNotification,
          switchNotificationView, switchPhone, switchPhoneView, switchStorage, switchStorageView,
          title);
    }
    // Turns the numeric ID into its full resource name, such as "com.melvevia.murpayapp:id/title",
    // so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
