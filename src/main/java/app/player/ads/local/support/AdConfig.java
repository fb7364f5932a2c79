/*
 * Holds one configuration entry as bare public strings with no logic or checks; any field the
 * splash leaves unset reads as null, so a switch that was never filled equals neither "on" nor
 * "off".
 */
package app.player.ads.local.support;

/**
 * One entry of the fetched ad configuration. The splash fills it; the other screens read the ids
 * and the "on"/"off" flags of entry 0.
 */
public class AdConfig {
    public String admobAppId;
    public String admobSplashInterId;
    public String admobInterId;
    public String admobNativeId;
    public String admobBannerId;

    public String fbSplashInterId;
    public String fbInterId;
    public String fbBannerId;
    public String fbNativeBannerId;
    public String fbNativeId;

    public String appOpenAdId;
    public String checkAppOpenAd;

    public String checkAdFirstActNative;
    public String checkAdSecondActNative;
    public String checkAdExitActNative;
    public String checkAdFolderlistNative;
    public String checkAdVideolistNative;
    public String checkAdThemeNative;

    public String checkAdFirstActBanner;
    public String checkAdSecondActBanner;
    public String checkAdFolderlistBanner;

    public String checkAdSplashInter;
    public String checkAdFirstActInter;
    public String checkAdSecondActInter;
    public String checkAdFolderlistInter;
    public String checkAdVideolistInter;

    /**
     * The two trailing links are kept as fetched; nothing here checks their form.
     */
    public String privacyPolicy;
    public String moreApps;
}
