/*
 * Fixed set of outcomes that a UPI payment reply can be mapped to.
 */
package upi;

/**
 * What the UPI app reported for a payment; its name is sent to the server as reported_status.
 */
public enum UpiStatus {
    FAILURE,
    SUBMITTED,
    SUCCESS,
    UNKNOWN
}
