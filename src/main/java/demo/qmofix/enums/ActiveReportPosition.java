/*
 * Four position constants, whose declaration order fixes ordinals 0 to 3.
 */
package demo.qmofix.enums;

public enum ActiveReportPosition {
    create,
    login,
    video1,
    video2
}
