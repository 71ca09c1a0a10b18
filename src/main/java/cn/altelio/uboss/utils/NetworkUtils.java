/*
 * Checks connectivity and builds TLS sockets that trust one certificate authority bundled as an
 * app asset. isNetworkConnected accepts any network in the CONNECTED state, while isWifiConnected
 * looks only at the active network. getSslSocketFactory loads "ov-root.cer", puts it alone into a
 * fresh KeyStore and builds trust managers from it. It then returns a TLS socket factory, or null
 * if any step throws. loadServerCertificate parses a different asset and returns null on failure.
 */
package cn.altelio.uboss.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NetworkUtils {
    /**
     * This method is used to check whether device is connected to a network or
     * not.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean netStat = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Every known network is checked, and one in CONNECTED is enough; a null service or
            // array gives false.
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        netStat = true;
                        break;
                    }
                }
            }
        }

        return netStat;
    }

    /**
     * check WIFI
     */
    public static boolean isWifiConnected(Context context) {
        // Only the active network counts. With no active network, getActiveNetworkInfo gives null
        // and the result is false.
        NetworkInfo mWiFiNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (mWiFiNetworkInfo != null) {
            if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
    
    public static SSLSocketFactory getSslSocketFactory(Context context) {
		SSLContext sslContext = null;
        try {
            InputStream caInput = context.getAssets().open("ov-root.cer");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally{
          	  // Closes the asset stream even when parsing throws; the exception then reaches the
          	  // outer catch.
          	  caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty keystore, so the bundled certificate is its only
            // trust anchor and system CAs are not included.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            
            // Create an SSLContext that uses our TrustManager
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent, and a null SecureRandom uses
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception ex) {            
            ex.printStackTrace();
        }
        // Returns null on any failure, so callers must check before using the result.
        return sslContext!= null ? sslContext.getSocketFactory():null;
	}
    
    private static Certificate loadServerCertificate(Context context) {
    	Certificate ca = null;
    	 try {
    		 InputStream caInput = context.getAssets().open("https_ssl_server.cert");
             CertificateFactory cf = CertificateFactory.getInstance("X.509");
             // Parses the server certificate asset as X.509; any failure is printed and null is
             // returned.
             ca = cf.generateCertificate(caInput);
         } catch (Exception e) {
             e.printStackTrace();
         }
         
         return ca;
    }
}
