package com.fenvidor.netsfere.utility

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.observer.InternetAvailableObserver
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver
import com.fenvidor.netsfere.receiver.NetworkStateReceiver

/**
 * Holds at most one listening mechanism at a time: either the connectivity callback or the
 * broadcast receiver, never both, because start returns early once either one is set.
 */
internal object NetworkStateListener {
    private var networkStateReceiver: NetworkStateReceiver? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Register for notifications about general network connection availability
     * @return true on success
     */
    private fun registerConnectivityCallback(): Boolean {
        //do not start a new callback when already registered one is available
        if (networkCallback != null) {
            // Returning true here lets a repeated start call succeed without registering a second
            // callback for the same request.
            NetsfereLog.d("NetworkStateListener", "Network callback already registered", false)
            return true
        }

        getConnectivityManager()?.let { connectivityManager ->
            //register for active internet available changed
            NetworkRequest.Builder().run {
                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                build()?.let { networkRequest ->
                    networkCallback = object: ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            //publish the current connection state
                            notifyAboutOverallConnectionState()
                        }

                        override fun onLost(network: Network) {
                            //publish the current connection state
                            notifyAboutOverallConnectionState()
                        }
                    }
                    // The double bang holds because the field was assigned on the line above; the
                    // callback is kept so unregister can pass the same instance.
                    connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
                    return true
                }
            }
        }
        // False makes the caller fall back to the broadcast receiver.
        return false
    }

    /**
     * Publish global connection state on change (available/not available)
     */
    private fun notifyAboutOverallConnectionState() {
        // Reads the active network at event time, so the event reflects the default network rather
        // than the one that changed.
        if (isNetworkConnected()) {
            //broadcast notification if internet is available
            InternetAvailableObserver.raise()
        }
        else {
            //broadcast notification if internet is not available
            InternetNotAvailableObserver.raise()
        }
    }

    /**
     * Unregister from notifications about general network connection availability
     */
    private fun unregisterConnectivityCallback() {
        networkCallback?.let { networkCallback ->
            getConnectivityManager()
                ?.unregisterNetworkCallback(networkCallback)
        }
        // Cleared even when the manager is unavailable, so a later start can register again.
        networkCallback = null
    }
    

    /**
     * Register to receive notifications about connectivity changes
     */
    @JvmStatic
    fun startListeningForNetworkChanges() {
        //first register via connectivity manager based callbacks - if that's working we do not use a receiver
        if (networkStateReceiver != null || registerConnectivityCallback()) {
            return
        }

        //now register a custom receiver if connectivity manager was not available or could not be used
        networkStateReceiver = NetworkStateReceiver()
        val networkChangeFilter = IntentFilter()
        networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val context = AppDelegate.getAppContext()
        // Registered with the application context, which must also be the context used to
        // unregister it.
        SystemUtility.registerReceiverExported(context, networkStateReceiver!!, networkChangeFilter)
    }

    /**
     * Unregister from receiving notifications about connectivity changes
     */
    @JvmStatic
    fun stopListeningForNetworkChanges() {
        //first unregister from connectivity manager based callbacks - if they are in use
        unregisterConnectivityCallback()

        //now unregister custom receiver callback - if it is in use
        if (networkStateReceiver != null) {
            val context = AppDelegate.getAppContext()
            context.unregisterReceiver(networkStateReceiver)
            networkStateReceiver = null
        }
    }

    /**
     * Checks internet connection availability
     * @return true when there is an internet connection and false otherwise
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        // Any missing link, whether manager, active network or capabilities, falls through to
        // false.
        getConnectivityManager()?.let { connectivityManager ->
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        }
        return false//no network access service or could not access internet connection
    }

    /**
     * Checks if the active network is metered
     * @return true when there is a metered internet connection and false otherwise
     */
    @JvmStatic
    fun isOnMeteredNetwork() : Boolean {
        //check availability of network access service
        val connectivityManager = getConnectivityManager() ?: return false
        //check if active network is metered
        return connectivityManager.isActiveNetworkMetered
    }

    /**
     * Checks if the data saver mode is activated
     * @return true when data saver mode is activated and false otherwise
     */
    @JvmStatic
    fun isDataSaverModeEnabled() : Boolean {
        //check availability of network access service
        val connectivityManager = getConnectivityManager() ?: return false
        //check if active network has restrictions
        if (!connectivityManager.isActiveNetworkMetered) {
            // Data saver only restricts metered networks, so an unmetered active network is
            // reported as not restricted.
            return false
        }
        return when (connectivityManager.restrictBackgroundStatus) {
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED -> false /* data saver is off */
            // A whitelisted app is exempt from data saver, so it counts as off for this app.
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> false

            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED ->  true/* really data saver is on*/
            else -> false
        }
    }

    /**
     * get Android ConnectivityManager for network administration
     * @return the ConnectivityManager or null if not available
     */
    private fun getConnectivityManager() : ConnectivityManager? {
        // The safe cast yields null instead of throwing if the service is missing or of another
        // type.
        return AppDelegate.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    }
}
