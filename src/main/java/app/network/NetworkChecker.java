/*
 * Reports whether a network is usable. It returns false when the system gives no capabilities for
 * it, otherwise true if the network is validated or declares internet capability.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkChecker
{
  public static boolean isNetworkUsable(Context context, Network network)
  {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
    if (capabilities == null) {
      return false;
    }
    // The non-short-circuit | evaluates both checks; either one suffices.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        | capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }
}
