package com.yu.base;

/**
 * Base of the screens that host fragments (getSupportFragmentManager()). The lifecycle hooks,
 * loading dialog and start helpers all come from BaseActivity, which is already a FragmentActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
