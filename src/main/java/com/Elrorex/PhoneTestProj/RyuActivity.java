/*
 * Reports device and SIM details to Unity by sending each value as a message to the "PhoneMng"
 * game object, with one public method per value and a matching receiving method name. The methods
 * return nothing to their caller, so each result arrives only through its message.
 */
package com.Elrorex.PhoneTestProj;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class RyuActivity extends UnityPlayerActivity {

	public void _getModelName() {		
		UnityPlayer.UnitySendMessage("PhoneMng", "SetModelName", Build.MODEL);		
	}
	
	public void _getPhoneNumber() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// A null or whitespace-only line number is sent as "EMPTY", so the receiver gets a marker
		// instead of a blank string.
		UnityPlayer.UnitySendMessage("PhoneMng", "SetPhoneNumber", mTelephonyMgr.getLine1Number() == null || mTelephonyMgr.getLine1Number().trim().equals("") ? "EMPTY" : mTelephonyMgr.getLine1Number());		
	}
	
	public void _getSimOperatorName() {
		TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        
	    // Unlike the number above, this value is not trimmed, so "  " passes through unchanged;
	    // only null or "" become "EMPTY".
	    UnityPlayer.UnitySendMessage("PhoneMng", "SetSimOperatorName", telephonyMgr.getSimOperatorName() == null || telephonyMgr.getSimOperatorName().equals("") ? "EMPTY" : telephonyMgr.getSimOperatorName());
	}
	
	public void _getProduct() {		
		UnityPlayer.UnitySendMessage("PhoneMng", "SetProduct", Build.PRODUCT);		
	}
	
	public void _getManufacturer() {		
		UnityPlayer.UnitySendMessage("PhoneMng", "SetManufacturer", Build.MANUFACTURER);		
	}
	
}
