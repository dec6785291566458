package com.lorbevia.mangoshow.event;

/**
 * WalletActivity closed: whether it was opened to pay a ticket and whether a recharge went through.
 * A recharge that needed no ticket counts as handled, so only the ticket flow asks to pay again.
 */
public class RechargeEvent {

    private boolean mNeedTicket;

    private boolean mSuccess;

    public RechargeEvent(boolean needTicket, boolean success) {
        mNeedTicket = needTicket;
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public boolean isHandled() {
        return !mNeedTicket;
    }
}
