/*
 * Holds the package's settings as public static, non-final fields that other code reads directly;
 * ShareSDKMgr registers with WeChat under wxAppId. Because the fields are not final, each value is
 * read at run time and can be reassigned.
 */
package config;

/**
 * The package's settings. The addresses point at this machine; forceConfigUrl is read by the
 * forced update check (serve stubs/forceupdate there, see the README).
 */
public class PackageConfig {

    public static String gameId = "1001";
    public static String gamePath = "demo";
    public static String hotUpdateUrl = "http://localhost:8000/hotupdate/";
    public static String gameServerUrl = "http://localhost:8000/server/";
    public static String forceConfigUrl = "http://localhost:8000/forceupdate.json";

    public static String buglyAppId = "YOUR_BUGLY_APP_ID";
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
}
