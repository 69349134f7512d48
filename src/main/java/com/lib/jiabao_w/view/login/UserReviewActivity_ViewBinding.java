/*
 * Connects UserReviewActivity's annotated fields to views found under a source view, routes clicks
 * on four buttons to onViewClicked, and undoes all of it in unbind. The one-argument constructor
 * uses the activity window's decor view as the source. Each required lookup fails with a message
 * naming the field or method when the view is missing or has the wrong type. The four click views
 * are kept in fields so unbind can detach their listeners.
 */
package com.lib.jiabao_w.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class UserReviewActivity_ViewBinding implements Unbinder {
  private UserReviewActivity target;

  /**
   * These four fields exist so unbind can clear the listener on each click view;
   * btn_retstart_commit has no field on the activity, so its field here is its only reference.
   */
  private View view2131230794;

  private View view2131230793;

  private View view2131230792;

  private View view2131230791;

  @UiThread
  public UserReviewActivity_ViewBinding(UserReviewActivity target) {
    // Passes the decor view as the source, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReviewActivity_ViewBinding(final UserReviewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    // findRequiredView followed by castView replaces findRequiredViewAsType because the untyped
    // view is still needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_user_review, "field 'mBtnUserReview' and method 'onViewClicked'");
    target.mBtnUserReview = Utils.castView(view, R.id.btn_user_review, "field 'mBtnUserReview'", Button.class);
    view2131230794 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select_positive_photo, "field 'mBtnSelectPositivePhoto' and method 'onViewClicked'");
    target.mBtnSelectPositivePhoto = Utils.castView(view, R.id.btn_select_positive_photo, "field 'mBtnSelectPositivePhoto'", Button.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_negative_photo, "field 'mBtnSelectNegativePhoto' and method 'onViewClicked'");
    target.mBtnSelectNegativePhoto = Utils.castView(view, R.id.btn_select_negative_photo, "field 'mBtnSelectNegativePhoto'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPositivePhoto = Utils.findRequiredViewAsType(source, R.id.iv_positive_photo, "field 'mIvPositivePhoto'", ImageView.class);
    target.mIvNegativePhoto = Utils.findRequiredViewAsType(source, R.id.iv_negative_photo, "field 'mIvNegativePhoto'", ImageView.class);
    target.mScrollViewCommitReviewInfo = Utils.findRequiredViewAsType(source, R.id.scrollView_commit_review_info, "field 'mScrollViewCommitReviewInfo'", ScrollView.class);
    target.mLlReviewing = Utils.findRequiredViewAsType(source, R.id.ll_reviewing, "field 'mLlReviewing'", LinearLayout.class);
    target.mLlReviewFail = Utils.findRequiredViewAsType(source, R.id.ll_review_fail, "field 'mLlReviewFail'", LinearLayout.class);
    // This button is looked up only to attach its listener, so its failure message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_retstart_commit, "method 'onViewClicked'");
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw IllegalStateException
    // instead of clearing the fields twice.
    UserReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.mToolbar = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mBtnUserReview = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mBtnSelectPositivePhoto = null;
    target.mBtnSelectNegativePhoto = null;
    target.mIvPositivePhoto = null;
    target.mIvNegativePhoto = null;
    target.mScrollViewCommitReviewInfo = null;
    target.mLlReviewing = null;
    target.mLlReviewFail = null;

    // Each listener is detached because the anonymous listeners capture the target activity and
    // the views would otherwise keep holding them.
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
