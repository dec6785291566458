// Stand-in for Aliyun player's ErrorCode: the error kinds the stand-in reports.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN,
    ERROR_DATASOURCE_EMPTYURL,
    ERROR_DATASOURCE_INVALIDURL
}
