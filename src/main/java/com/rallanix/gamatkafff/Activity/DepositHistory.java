package com.rallanix.gamatkafff.Activity;

/**
 * Transaction history whose getType returns "deposits".
 */
public final class DepositHistory extends TransactionHistory {
    public final String type = "deposits";

    public DepositHistory() {
        super();
    }

    @Override
    public final String getType() {
        return type;
    }
}
