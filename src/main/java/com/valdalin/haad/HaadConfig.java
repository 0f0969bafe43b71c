/*
 * Process-wide static settings shared by every controller. The AdController constructor writes the
 * identifier fields and the progress-dialog flag from its options, test mode replaces identifiers
 * with fixed test values and logs the orders, and later controllers start from values earlier ones
 * left.
 */
package com.valdalin.haad;

public final class HaadConfig {

    public static boolean testMode = false;
    public static boolean debugLog = false;

    /**
     * Cauly app code
     */
    public static String caulyAppCode = null;

    /**
     * AdMob unit id
     */
    public static String admobUnitId = null;

    public static String admobUnitIdBackup = null;
    /**
     * Empty ids here make the constructor fall back to the legacy single-key value.
     */
    public static String admobUnitIdCpc = "";
    public static String admobUnitIdCpm = "";
    public static String admobTestDevice = "";
    /**
     * show admob interstitial progress dialog
     */
    public static boolean useProgressDialog = true;

    public static String cpcFilter = "all";
    public static String cpmFilter = "all";

    public static String adSizeMode = "default";

    public static String bannerMode = "off";
    public static String interstitialMode = "off";

    public static int cpmReshowIntervalSec = 30;
    public static boolean cpmOrderRandom = true;
    public static int cpcHeightMarginDefault = 30;
    public static String admixerId = "";
    public static String tadIdCpc = "";
    public static String tadIdCpm = "";
}
