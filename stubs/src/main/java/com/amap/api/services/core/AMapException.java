// Stand-in for the AMap search SDK's AMapException: the outcome code a search answers with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The search succeeded. */
    public static final int CODE_SUCCESS = 1000;
    /** Nothing matched the query. */
    public static final int CODE_NO_RESULT = 1001;
    /** The stand-in's data file could not be read. */
    public static final int CODE_DATA_ERROR = 1002;

    private final int errorCode;

    public AMapException(int errorCode) {
        super("AMap search code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
