/*
 * Outcome codes that Gson matches by name to the JSON code field; only S_OK counts as success in
 * ApiResponse.
 */
package com.lorbevia.mangoshow.data.result;

public enum ResultCode {
    S_OK,
    F_DUPLICATE,
    F_NEED_REG,
    F_NOT_FOUND,
    F_NOT_ENOUGH,
    F_BALANCE,
    F_EXPIRE,
    F_ILLEGAL_PARAMS,
    F_PASSWORD,
    F_EXT_ACCESS,
    F_FORBIDDEN,
    F_SMSCODE,
    F_PERMISSION,
    F_AUTH,
    F_BAN,
    F_UNKNOWN,
    F_NET_ERROR
}
