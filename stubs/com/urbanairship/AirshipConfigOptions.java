// Stand-in for the push service's options. Nothing is read from a file; the options keep what the
// app sets.
package com.urbanairship;

import android.content.Context;
import android.util.Log;

public class AirshipConfigOptions {
	public boolean analyticsEnabled;

	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		Log.i("UrbanAirship", "loadDefaultOptions for " + context.getPackageName());
		return new AirshipConfigOptions();
	}
}
