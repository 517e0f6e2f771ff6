/*
 * Binds JokeFragment's toolbar and its title text view from the inflated layout. unbind clears
 * both fields and throws if it is called a second time.
 */
package com.miridor.MinimalWeather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miridor.MinimalWeather.R;

public class JokeFragment_ViewBinding implements Unbinder {
  private JokeFragment target;

  @UiThread
  public JokeFragment_ViewBinding(JokeFragment target, View source) {
    this.target = target;

    // Only these two fields are bound here; JokeFragment looks up its tab layout and pager itself.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JokeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
  }
}
