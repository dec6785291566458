/*
 * Holds a numeric result code plus a check-in record, a message or third-party registration info,
 * chosen by which constructor is used. Fields a constructor does not set stay null and there are
 * no setters, so callers should read the getter that matches how the object was built.
 */
package com.lorbevia.mangoshow.data.result;

import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.data.model.ThirdPartRegisterInfo;

public class ResultInfo {
    private Checkin checkin;
    private String message;

    private ThirdPartRegisterInfo thirdPartRegisterInfo;
    private int code;

    public Checkin getCheckin() {
        return checkin;
    }

    public String getMessage() {
        return message;
    }

    public ThirdPartRegisterInfo getThirdPartRegisterInfo() {
        return thirdPartRegisterInfo;
    }

    public int getCode() {
        return code;
    }

    public ResultInfo(int code, Checkin checkin) {
        this.code = code;
        this.checkin = checkin;
    }

    public ResultInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The only constructor that sets two payloads at once: registration info together with a
     * message.
     */
    public ResultInfo(int code, ThirdPartRegisterInfo thirdPartRegisterInfo, String message) {
        this.code = code;
        this.message = message;
        this.thirdPartRegisterInfo = thirdPartRegisterInfo;
    }

    /**
     * Carries the code alone; all three getters for payloads return null.
     */
    public ResultInfo(int code) {
        this.code = code;
    }
}
