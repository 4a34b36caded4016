/*
 * A TransactionHistory subclass whose only change is the category returned from getCategory, held
 * in the field type.
 */
package com.rallanix.gamatkafff.Activity;

/**
 * Transaction history whose getCategory returns "deposits".
 */
public final class DepositHistory extends TransactionHistory {
    public final String type = "deposits";

    public DepositHistory() {
        super();
    }

    @Override
    public final String getCategory() {
        return type;
    }
}
