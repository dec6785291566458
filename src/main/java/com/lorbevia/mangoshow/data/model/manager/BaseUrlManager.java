/*
 * Builds the https base URLs for the API and the H5 pages from stored domain names, or returns the
 * development server's URL in debug builds.
 */
package com.lorbevia.mangoshow.data.model.manager;

import com.lorbevia.mangoshow.data.repository.DNRepo;
import com.lorbevia.mangoshow.util.DebugHelper;

public class BaseUrlManager {
    private static final DNRepo sDNSRepo = new DNRepo();

    public static String getBaseUrl() {
        if (DebugHelper.isDebug()) {
            // The configured development server (DebugHelper.server()) takes the place of the
            // built-in development address.
            return DebugHelper.serverUrl("http://203.0.113.10:59531");
        }

        String currDN = sDNSRepo.loadCurrDN();
        String validDN = sDNSRepo.loadValidDN();
        if (!currDN.equals(validDN)) {
            sDNSRepo.saveCurrDN(validDN);
            currDN = validDN;
        }

        return "https://" + currDN;
    }

    public static String getH5BaseUrl() {
        if (DebugHelper.isDebug()) {
            // The development server serves the H5 pages as well.
            return getBaseUrl();
        }
        // Same current/valid reconciliation as getBaseUrl(), but on the separate pair of H5 domain
        // entries, so the two can point at different hosts.
        String currDN = sDNSRepo.loadCurrH5DN();
        String validDN = sDNSRepo.loadValidH5DN();
        if (!currDN.equals(validDN)) {
            sDNSRepo.saveCurrH5DN(validDN);
            currDN = validDN;
        }

        return "https://" + currDN;
    }
}
