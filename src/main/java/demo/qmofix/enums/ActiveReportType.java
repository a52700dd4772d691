/*
 * Three report type constants, None, SDK and API, with ordinals 0 to 2.
 */
package demo.qmofix.enums;

public enum ActiveReportType {
    None,
    SDK,
    API
}
