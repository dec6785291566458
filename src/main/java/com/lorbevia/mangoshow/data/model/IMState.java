package com.lorbevia.mangoshow.data.model;

/**
 * State of the IM connection as shown by IMStateLiveData.
 */
public enum IMState {
    CONNECT_SUCCESS, CONNECT_FAIL
}
