/*
 * Static holder read through getTrustManager; it stays null until a package class or a subclass
 * assigns the field.
 */
package unnamed;

import javax.net.ssl.X509TrustManager;

/**
 * Holds a shared X509TrustManager.
 */
public class TrustManagerHolder {
	protected static X509TrustManager trustManager = null;
	
	public static X509TrustManager getTrustManager(){
		return trustManager;
	}
}
