/*
 * Wires a ChangeFragment to its inflated layout. The constructor looks up ten views by id in the
 * source view and stores them in the fragment's fields. Clicks on five of those views are routed
 * to the fragment's single onViewClicked handler. unbind reverses this by clearing the fragment
 * fields and detaching the five click listeners; it can succeed only once per binding and throws
 * on a second call.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miridor.MinimalWeather.R;

import pl.droidsonroids.gif.GifImageView;

public class ChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also records whether the bindings are still live.
   */
  private ChangeFragment target;

  /**
   * The five clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been set to null.
   */
  private View llSaveView;
  private View llChangeView;
  private View ivPlayView;
  private View ivCloseView;
  private View ivXuanfuView;

  @UiThread
  public ChangeFragment_ViewBinding(final ChangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout, so the
    // layout must contain every one of these ids.
    target.mIvRecorder = Utils.findRequiredViewAsType(source, R.id.iv_recorder, "field 'mIvRecorder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onViewClicked'");
    target.mLlSave = Utils.castView(view, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    llSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once. The handler receives the clicked view so
    // it can branch on which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'mLlChange' and method 'onViewClicked'");
    target.mLlChange = Utils.castView(view, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_xuanfu, "field 'ivXuanfu' and method 'onViewClicked'");
    // castView requires the element with this id to be a GifImageView; any other widget type makes
    // the cast fail.
    target.ivXuanfu = Utils.castView(view, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
    ivXuanfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRecorder = null;
    target.mLlSave = null;
    target.mLlChange = null;
    target.llBg = null;
    target.mIvPlay = null;
    target.progressBar = null;
    target.mIvClose = null;
    target.mTvPlayTime = null;
    target.mLlPlay = null;
    target.ivXuanfu = null;

    // Listeners are removed through the saved views, because the matching fragment fields were set
    // to null just above.
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivXuanfuView.setOnClickListener(null);
    ivXuanfuView = null;
  }
}
