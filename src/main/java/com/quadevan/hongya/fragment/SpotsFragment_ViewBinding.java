/*
 * Binds SpotsFragment's grid view from the given view when constructed and clears it on unbind.
 * findRequiredViewAsType looks up the id and casts the view; unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.quadevan.hongya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadevan.hongya.R;
import com.yu.view.MyGridView;

public class SpotsFragment_ViewBinding<T extends SpotsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpotsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'gridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;

    this.target = null;
  }
}
