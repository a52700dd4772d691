/*
 * Lists account platforms with lowercase string values. fromString matches a value ignoring case
 * and returns null when nothing matches, including for a null argument.
 */
package demo.qmofix.enums;

public enum AccountPlatformType {
    WX("wx"),
    QMO("qmo"),
    ALIPAY("alipay");

    AccountPlatformType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public final String value;

    public static AccountPlatformType fromString(String t) {
        for (AccountPlatformType tp : AccountPlatformType.values()) {
            if (tp.value.equalsIgnoreCase(t)) {
                return tp;
            }
        }
        return null;
    }
}
