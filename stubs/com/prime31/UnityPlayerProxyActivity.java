// Stand-in for prime31's proxy activity, which a notification's tap opens: a plain activity.
package com.prime31;

import android.app.Activity;

public class UnityPlayerProxyActivity extends Activity {
}
