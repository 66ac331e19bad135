package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkChecker
{
  /**
   * True when the network has at least one of the two checked capabilities.
   */
  public static boolean isNetworkUsable(Context paramContext, Network paramNetwork)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(paramNetwork);
    // The system gives no capabilities for an unknown or gone network, so it counts as unusable.
    if (capabilities == null) {
      return false;
    }
    // 12 = NET_CAPABILITY_INTERNET, 16 = NET_CAPABILITY_VALIDATED
    boolean bool = capabilities.hasCapability(12);
    return capabilities.hasCapability(16) | bool;
  }
}
