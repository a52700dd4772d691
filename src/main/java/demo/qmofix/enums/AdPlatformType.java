/*
 * Lists ad platforms with their string values. fromString looks a value up ignoring case and
 * returns null on no match. MPG's value is the digit string "233", not its own name.
 */
package demo.qmofix.enums;

public enum AdPlatformType {
    MOBRAIN("mobrain"),
    TOPON("topon"),
    GDT("gdt"),
    KS("ks"),
    CSJ("csj"),
    HYAD("hyad"),
    QMO("qmo"),
    DEEPLINK("deeplink"),
    SIGMOB("sigmob"),
    LETO("leto"),
    MINTEGRAL("mintegral"),
    MPG("233"),
    OHY("ohy");

    AdPlatformType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public final String value;

    public static AdPlatformType fromString(String t) {
        for (AdPlatformType tp : AdPlatformType.values()) {
            if (tp.value.equalsIgnoreCase(t)) {
                return tp;
            }
        }
        return null;
    }
}
