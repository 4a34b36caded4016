/*
 * Reuses TransactionHistory and reports the category string "withdrawals" through getCategory.
 */
package com.rallanix.gamatkafff.Activity;

public final class WithdrawalHistory extends TransactionHistory {
    public final String type = "withdrawals";

    @Override
    public final String getCategory() {
        return type;
    }
}
