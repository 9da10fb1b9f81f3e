/*
 * Attaches the player view from the fragment's layout to VideoFragment.player and detaches it on
 * unbind. Only that one view is bound and no listener is set, so unbind just nulls the field and
 * then target.
 */
package com.quadevan.hongya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devlin_n.videoplayer.player.IjkVideoView;
import com.quadevan.hongya.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when R.id.player is missing or is not an IjkVideoView.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.player = null;

    this.target = null;
  }
}
