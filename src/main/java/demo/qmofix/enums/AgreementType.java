/*
 * Two agreement kinds with values "user" and "privacy". fromString maps either string, in any
 * case, to its constant, and anything else, null included, to null.
 */
package demo.qmofix.enums;

public enum AgreementType {
    USER("user"),
    PRIVACY("privacy");

    AgreementType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public final String value;

    public static AgreementType fromString(String t) {
        for (AgreementType tp : AgreementType.values()) {
            if (tp.value.equalsIgnoreCase(t)) {
                return tp;
            }
        }
        return null;
    }
}
