/*
 * Immutable holder for the values one UPI payment reply yielded: the reported outcome is kept as a
 * UpiStatus and every other value as text.
 */
package upi;

/**
 * The result a UPI app returned for one payment. Any reference may be missing (null).
 */
public final class UpiResult {
    public final String transactionId;
    public final String responseCode;
    public final String bankReference;
    public final UpiStatus status;
    public final String responseReference;
    /**
     * The amount stays a string exactly as received; nothing here parses or checks it.
     */
    public final String amount;

    public UpiResult(String transactionId, String responseCode, String bankReference, UpiStatus status, String responseReference, String amount) {
        this.transactionId = transactionId;
        this.responseCode = responseCode;
        this.bankReference = bankReference;
        this.status = status;
        this.responseReference = responseReference;
        this.amount = amount;
    }
}
