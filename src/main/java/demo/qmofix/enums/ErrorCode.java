/*
 * Plain error constants: four general codes, then the login and download sub-codes grouped under
 * their comments.
 */
package demo.qmofix.enums;

public enum ErrorCode {
    ERROR_JSONPARSE,
    ERROR_PARAMERROR,
    ERROR_OTHERERROR,
    ERROR_PERMISSIONERROR,

    // loginError 子错误码
    LOGINERROR_NOSIMCARD,
    LOGINERROR_DENIED,
    LOGINERROR_CANCEL,
    LOGINERROR_REALNAMEFAIL,

    //downloadError 子错误码
    DOWNLOADERROR_NOADINFO,
    DOWNLOADERROR_NETERROR
}
