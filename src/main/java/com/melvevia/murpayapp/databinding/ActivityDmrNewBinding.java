/*
 * Holds typed references to the views of the activity_dmr_new layout, so callers can reach each
 * widget without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which finds every
 * required child by id, wraps the two included sub-layouts in their own binding objects and hands
 * the results to the private constructor. The result never changes after construction: every field
 * is final and non-null, and getRoot returns the NestedScrollView at the top of the tree. If any
 * required view is absent, bind throws instead of returning a partial binding.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Implements ViewBinding, whose only demand is getRoot. Instances come only from the static
 * inflate and bind factories, because the constructor is private.
 */
public final class ActivityDmrNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given view to NestedScrollView, so the layout's root
   * element must be that class or a subclass; otherwise bind fails with ClassCastException after
   * every lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView addBeneficiaryView;

  @NonNull
  public final AppCompatImageView balanceIcon;

  @NonNull
  public final AppCompatTextView balanceMsgTv;

  @NonNull
  public final RecyclerView balanceRecyclerView;

  @NonNull
  public final ConstraintLayout balanceView;

  @NonNull
  public final AppCompatTextView balancetv;

  @NonNull
  public final LinearLayout beneListView;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * Field names are camel-cased ids: this one comes from R.id.dmr_create, and dmrLogin,
   * dmrLoginLayout and dmrLogout likewise come from underscored ids. Renaming an id in the layout
   * changes both its lookup in bind and this field's name.
   */
  @NonNull
  public final LinearLayout dmrCreate;

  @NonNull
  public final LinearLayout dmrLogin;

  @NonNull
  public final LinearLayout dmrLoginLayout;

  @NonNull
  public final AppCompatImageView dmrLogout;

  @NonNull
  public final CardView dmtReportView;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatImageView iconPhone;

  @NonNull
  public final AppCompatEditText lastNameEt;

  @NonNull
  public final ConstraintLayout limitView;

  @NonNull
  public final LinearLayout loaderView;

  @NonNull
  public final AppCompatTextView monthlyLimitTv;

  @NonNull
  public final AppCompatEditText nameEt;

  /**
   * Holds the binding of an included layout, not a View. Its widgets are reached through that
   * binding's own fields, and its top view through its getRoot.
   */
  @NonNull
  public final NoDataLayoutBinding noDataView;

  /**
   * Also a nested binding, built from the view found under R.id.noNetworkView.
   */
  @NonNull
  public final NetworkErrorLayoutBinding noNetworkView;

  @NonNull
  public final AppCompatTextView noticeMsg;

  @NonNull
  public final AppCompatEditText otpEt;

  @NonNull
  public final AppCompatTextView otpLabel;

  @NonNull
  public final CardView otpView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout recentLoginView;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView remaining;

  @NonNull
  public final AppCompatTextView reportText;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final RelativeLayout searchViewLayout;

  @NonNull
  public final ConstraintLayout senderLayout;

  @NonNull
  public final AppCompatTextView senderName;

  @NonNull
  public final AppCompatTextView senderNum;

  @NonNull
  public final AppCompatEditText senderNumberEt;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatImageView walletIv;

  @NonNull
  public final AppCompatTextView walletNote;

  @NonNull
  public final AppCompatTextView walletTitle;

  /**
   * Only stores its arguments; it does no lookup or checking. The non-null promise of every field
   * therefore rests on bind checking each view before this call. Many parameters share a type, so
   * swapping two of the same type would still compile while wiring fields to the wrong widgets.
   */
  private ActivityDmrNewBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView addBeneficiaryView, @NonNull AppCompatImageView balanceIcon,
      @NonNull AppCompatTextView balanceMsgTv, @NonNull RecyclerView balanceRecyclerView,
      @NonNull ConstraintLayout balanceView, @NonNull AppCompatTextView balancetv,
      @NonNull LinearLayout beneListView, @NonNull LinearLayout btnView,
      @NonNull AppCompatImageView clearIcon, @NonNull LinearLayout dmrCreate,
      @NonNull LinearLayout dmrLogin, @NonNull LinearLayout dmrLoginLayout,
      @NonNull AppCompatImageView dmrLogout, @NonNull CardView dmtReportView,
      @NonNull AppCompatTextView heading, @NonNull AppCompatImageView iconPhone,
      @NonNull AppCompatEditText lastNameEt, @NonNull ConstraintLayout limitView,
      @NonNull LinearLayout loaderView, @NonNull AppCompatTextView monthlyLimitTv,
      @NonNull AppCompatEditText nameEt, @NonNull NoDataLayoutBinding noDataView,
      @NonNull NetworkErrorLayoutBinding noNetworkView, @NonNull AppCompatTextView noticeMsg,
      @NonNull AppCompatEditText otpEt, @NonNull AppCompatTextView otpLabel,
      @NonNull CardView otpView, @NonNull ProgressBar progress,
      @NonNull LinearLayout recentLoginView, @NonNull RecyclerView recentRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView remaining,
      @NonNull AppCompatTextView reportText, @NonNull AppCompatEditText searchEt,
      @NonNull AppCompatImageView searchIcon, @NonNull View searchLine,
      @NonNull RelativeLayout searchViewLayout, @NonNull ConstraintLayout senderLayout,
      @NonNull AppCompatTextView senderName, @NonNull AppCompatTextView senderNum,
      @NonNull AppCompatEditText senderNumberEt, @NonNull AppCompatButton submit,
      @NonNull AppCompatImageView walletIv, @NonNull AppCompatTextView walletNote,
      @NonNull AppCompatTextView walletTitle) {
    // Order of assignment does not matter here, but each parameter must land in the field of the
    // same name.
    this.rootView = rootView;
    this.addBeneficiaryView = addBeneficiaryView;
    this.balanceIcon = balanceIcon;
    this.balanceMsgTv = balanceMsgTv;
    this.balanceRecyclerView = balanceRecyclerView;
    this.balanceView = balanceView;
    this.balancetv = balancetv;
    this.beneListView = beneListView;
    this.btnView = btnView;
    this.clearIcon = clearIcon;
    this.dmrCreate = dmrCreate;
    this.dmrLogin = dmrLogin;
    this.dmrLoginLayout = dmrLoginLayout;
    this.dmrLogout = dmrLogout;
    this.dmtReportView = dmtReportView;
    this.heading = heading;
    this.iconPhone = iconPhone;
    this.lastNameEt = lastNameEt;
    this.limitView = limitView;
    this.loaderView = loaderView;
    this.monthlyLimitTv = monthlyLimitTv;
    this.nameEt = nameEt;
    this.noDataView = noDataView;
    this.noNetworkView = noNetworkView;
    this.noticeMsg = noticeMsg;
    this.otpEt = otpEt;
    this.otpLabel = otpLabel;
    this.otpView = otpView;
    this.progress = progress;
    this.recentLoginView = recentLoginView;
    this.recentRecyclerView = recentRecyclerView;
    this.recyclerView = recyclerView;
    this.remaining = remaining;
    this.reportText = reportText;
    this.searchEt = searchEt;
    this.searchIcon = searchIcon;
    this.searchLine = searchLine;
    this.searchViewLayout = searchViewLayout;
    this.senderLayout = senderLayout;
    this.senderName = senderName;
    this.senderNum = senderNum;
    this.senderNumberEt = senderNumberEt;
    this.submit = submit;
    this.walletIv = walletIv;
    this.walletNote = walletNote;
    this.walletTitle = walletTitle;
  }

  /**
   * Returns the same NestedScrollView object on each call, never a fresh view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityDmrNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, yet it still receives parent, so it can build
   * layout parameters that suit that container. Attaching is done afterwards by addView, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityDmrNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dmr_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths reuse bind, so inflated and pre-built trees face the same required-view
    // checks.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated and neither inflates nor attaches anything. Lookups
   * run in the same order as the fields, and the first absent view ends the search.
   */
  @NonNull
  public static ActivityDmrNewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed; the error message is built from it.
    int id;
    // The labelled block serves as a forward jump. Every failed lookup breaks to the code after
    // the block, so the return at the block's end is the only normal exit and runs only when all
    // views were found.
    missingId: {
      id = R.id.addBeneficiaryView;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // result is cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException rather than with the missing-view error.
      CardView addBeneficiaryView = ViewBindings.findChildViewById(rootView, id);
      if (addBeneficiaryView == null) {
        break missingId;
      }

      id = R.id.balanceIcon;
      AppCompatImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.balanceMsgTv;
      AppCompatTextView balanceMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceMsgTv == null) {
        break missingId;
      }

      id = R.id.balanceRecyclerView;
      RecyclerView balanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (balanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.balanceView;
      ConstraintLayout balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.balancetv;
      AppCompatTextView balancetv = ViewBindings.findChildViewById(rootView, id);
      if (balancetv == null) {
        break missingId;
      }

      id = R.id.beneListView;
      LinearLayout beneListView = ViewBindings.findChildViewById(rootView, id);
      if (beneListView == null) {
        break missingId;
      }

      id = R.id.btnView;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.dmr_create;
      LinearLayout dmrCreate = ViewBindings.findChildViewById(rootView, id);
      if (dmrCreate == null) {
        break missingId;
      }

      id = R.id.dmr_login;
      LinearLayout dmrLogin = ViewBindings.findChildViewById(rootView, id);
      if (dmrLogin == null) {
        break missingId;
      }

      id = R.id.dmr_login_layout;
      LinearLayout dmrLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (dmrLoginLayout == null) {
        break missingId;
      }

      id = R.id.dmr_logout;
      AppCompatImageView dmrLogout = ViewBindings.findChildViewById(rootView, id);
      if (dmrLogout == null) {
        break missingId;
      }

      id = R.id.dmtReportView;
      CardView dmtReportView = ViewBindings.findChildViewById(rootView, id);
      if (dmtReportView == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon_phone;
      AppCompatImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      AppCompatEditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.limitView;
      ConstraintLayout limitView = ViewBindings.findChildViewById(rootView, id);
      if (limitView == null) {
        break missingId;
      }

      id = R.id.loaderView;
      LinearLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.monthlyLimitTv;
      AppCompatTextView monthlyLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLimitTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // The included layout is found as a plain View, because its own binding class, not this one,
      // knows what is inside it.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Wrapping happens right away, so any exception from NoDataLayoutBinding.bind leaves this
      // method before the remaining lookups run.
      NoDataLayoutBinding binding_noDataView = NoDataLayoutBinding.bind(noDataView);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      // Same pattern for the second included layout: an exception from its bind stops the lookups
      // that follow.
      NetworkErrorLayoutBinding binding_noNetworkView = NetworkErrorLayoutBinding.bind(noNetworkView);

      id = R.id.noticeMsg;
      AppCompatTextView noticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (noticeMsg == null) {
        break missingId;
      }

      id = R.id.otpEt;
      AppCompatEditText otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.otpLabel;
      AppCompatTextView otpLabel = ViewBindings.findChildViewById(rootView, id);
      if (otpLabel == null) {
        break missingId;
      }

      id = R.id.otpView;
      CardView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recent_login_view;
      LinearLayout recentLoginView = ViewBindings.findChildViewById(rootView, id);
      if (recentLoginView == null) {
        break missingId;
      }

      id = R.id.recentRecyclerView;
      RecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remaining;
      AppCompatTextView remaining = ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.reportText;
      AppCompatTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.searchEt;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Looked up as plain View to match the field type, so any widget class under this id is
      // accepted.
      id = R.id.searchLine;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.searchViewLayout;
      RelativeLayout searchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLayout == null) {
        break missingId;
      }

      id = R.id.sender_layout;
      ConstraintLayout senderLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderLayout == null) {
        break missingId;
      }

      id = R.id.sender_name;
      AppCompatTextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_num;
      AppCompatTextView senderNum = ViewBindings.findChildViewById(rootView, id);
      if (senderNum == null) {
        break missingId;
      }

      id = R.id.senderNumberEt;
      AppCompatEditText senderNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (senderNumberEt == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.walletIv;
      AppCompatImageView walletIv = ViewBindings.findChildViewById(rootView, id);
      if (walletIv == null) {
        break missingId;
      }

      id = R.id.walletNote;
      AppCompatTextView walletNote = ViewBindings.findChildViewById(rootView, id);
      if (walletNote == null) {
        break missingId;
      }

      id = R.id.walletTitle;
      AppCompatTextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is the top of this layout. A different view whose descendants
      // happen to carry all these ids still passes, as long as it is a NestedScrollView.
      return new ActivityDmrNewBinding((NestedScrollView) rootView, addBeneficiaryView, balanceIcon,
          balanceMsgTv, balanceRecyclerView, balanceView, balancetv, beneListView, btnView,
          clearIcon, dmrCreate, dmrLogin, dmrLoginLayout, dmrLogout, dmtReportView, heading,
          iconPhone, lastNameEt, limitView, loaderView, monthlyLimitTv, nameEt, binding_noDataView,
          binding_noNetworkView, noticeMsg, otpEt, otpLabel, otpView, progress, recentLoginView,
          recentRecyclerView, recyclerView, remaining, reportText, searchEt, searchIcon, searchLine,
          searchViewLayout, senderLayout, senderName, senderNum, senderNumberEt, submit, walletIv,
          walletNote, walletTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name; for
    // example, if the otpEt lookup failed, it gives com.melvevia.murpayapp:id/otpEt.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException. The message names
    // only the first missing view, so after that one is restored, views later in the lookup order
    // may still be missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
