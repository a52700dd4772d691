/*
 * Holds report event names as compile-time String constants.
 */
package demo.mpsdk;

public class ReportDef {

    // 强更流程事件
    public static final String REPORT_FORCEUPDATE = "forceupdate";
}
