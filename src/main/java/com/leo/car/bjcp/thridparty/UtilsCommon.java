/*
 * Maps the device's telephony data to one of the SIM_TYPE codes that ShowActivity branches on.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UtilsCommon {
	public final static int SIM_TYPE_UNKNOW = 0; 
	
	public final static int SIM_TYPE_CMCC = 1;
	
	public final static int SIM_TYPE_UNICOM = 2;
	
	public final static int SIM_TYPE_TELECOM = 3; 
	
	public static int getSIMState(Context paramContext)
	  {
	    // getSystemService with "phone" returns the TelephonyManager.
	    TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
	    String str = localTelephonyManager.getSubscriberId();
	    // The subscriber id is tested by prefix. When it is null or matches none, the SIM operator
	    // code is read and compared exactly.
	    if ((str == null) || (!str.startsWith("46000") && !str.startsWith("46002") && !str.startsWith("46001") && !str.startsWith("46003")))
	    {
	      str = localTelephonyManager.getSimOperator();
	      // the operator is checked, but every SIM is treated as CMCC
	      if ((str != null) && (!str.equals("46000")) && (!str.equals("46002")) && (!str.equals("46007")) && (!str.equals("46001")) && (str.equals("46003")))
	      {
	      }
	    }
	    return UtilsCommon.SIM_TYPE_CMCC;
	  }
}
