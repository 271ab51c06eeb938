/*
 * Binds the dialog_app_install layout, a CardView root with an image, a close icon, a title, and
 * two send text views inside a bottomBtnView container. inflate creates the tree and calls bind.
 * bind looks up the six children in a fixed order and builds the binding only if every one is
 * present. Otherwise it throws NullPointerException naming the first missing ID. getRoot returns
 * the CardView.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class DialogAppInstallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomBtnView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * img is typed as a plain ImageView, so either an ImageView or an AppCompatImageView in the
   * layout passes the lookup's cast.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final AppCompatTextView mobileTitleTv;

  /**
   * sendBtnOne and sendBtnTwo are separate views with their own IDs. bind requires both, so a
   * layout with only one of them fails to bind.
   */
  @NonNull
  public final AppCompatTextView sendBtnOne;

  @NonNull
  public final AppCompatTextView sendBtnTwo;

  private DialogAppInstallBinding(@NonNull CardView rootView, @NonNull LinearLayout bottomBtnView,
      @NonNull AppCompatImageView closeIv, @NonNull ImageView img,
      @NonNull AppCompatTextView mobileTitleTv, @NonNull AppCompatTextView sendBtnOne,
      @NonNull AppCompatTextView sendBtnTwo) {
    this.rootView = rootView;
    this.bottomBtnView = bottomBtnView;
    this.closeIv = closeIv;
    this.img = img;
    this.mobileTitleTv = mobileTitleTv;
    this.sendBtnOne = sendBtnOne;
    this.sendBtnTwo = sendBtnTwo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false builds layout params without attaching. The addView call
    // then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_install, parent, false);
    if (attachToParent) {  parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInstallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID being sought. For example, if
    // sendBtnTwo were the only view absent, every earlier lookup would succeed and the message
    // would name sendBtnTwo.
    missingId: {
      id = R.id.bottomBtnView;
      LinearLayout bottomBtnView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mobileTitleTv;
      AppCompatTextView mobileTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitleTv == null) {
        break missingId;
      }

      id = R.id.sendBtnOne;
      AppCompatTextView sendBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnOne == null) {
        break missingId;
      }

      id = R.id.sendBtnTwo;
      AppCompatTextView sendBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnTwo == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here after all
      // six lookups have passed.
      return new DialogAppInstallBinding((CardView) rootView, bottomBtnView, closeIv, img,
          mobileTitleTv, sendBtnOne, sendBtnTwo);
    }
    // Turns the integer ID into its resource name, so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
