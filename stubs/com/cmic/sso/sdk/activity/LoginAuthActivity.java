// Stand-in for the China Mobile sign-in SDK: its auth page activity type.
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
