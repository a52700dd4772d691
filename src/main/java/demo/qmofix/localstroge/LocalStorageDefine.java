/*
 * Holds a constant key name, "QMO_ACCOUNT", as a public static string.
 */
package demo.qmofix.localstroge;

public class LocalStorageDefine {

    public static String QMO_ACCOUNT = "QMO_ACCOUNT";

}
