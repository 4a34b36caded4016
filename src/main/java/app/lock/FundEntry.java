/*
 * Immutable record of one wallet fund entry, holding the amount, a credit flag and several text
 * fields. It also exposes aliased copies so that row binders can read the same values under other
 * names. equals, hashCode and toString use only the ten constructor values. The aliases always
 * match those values, so comparing them would add nothing.
 */
package app.lock;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class FundEntry {
    public final String id;
    /**
     * equals compares this with BigDecimal.equals, which also checks scale, so 10.0 and 10.00 make
     * two entries unequal.
     */
    public final BigDecimal amount;
    /**
     * hashCode folds this in as 1231 for true and 1237 for false, which are the values
     * Boolean.hashCode uses.
     */
    public final boolean credit;
    public final String category;
    public final String source;
    public final String status;
    public final String remark;
    public final String reference;
    public final String method;
    public final String date;
    // The names the transaction row binder reads: the reference is the payment id,
    // the method the row type, the remark its title and detail.
    public final String paymentId;
    public final String type;
    public final String title;
    public final String detail;
    public final String dateTime;

    /**
     * Each alias is copied from its source argument. Because title and detail are both the remark,
     * they can never differ.
     */
    public FundEntry(String id, BigDecimal amount, boolean credit, String category, String source, String status, String remark, String reference, String method, String date) {
        super();
        this.id = id;
        this.amount = amount;
        this.credit = credit;
        this.category = category;
        this.source = source;
        this.status = status;
        this.remark = remark;
        this.reference = reference;
        this.method = method;
        this.date = date;
        this.paymentId = reference;
        this.type = method;
        this.title = remark;
        this.detail = remark;
        this.dateTime = date;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FundEntry)) {
            return false;
        }
        FundEntry other = (FundEntry) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, other.amount)) {
            return false;
        }
        if (this.credit != other.credit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, other.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remark, other.remark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reference, other.reference)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.method, other.method)) {
            return false;
        }
        return Intrinsics.areEqual(this.date, other.date);
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with multiplier 31 in constructor order, with id first and date
        // added last. hashCode is called on every field, so all ten are expected to be non-null.
        return this.date.hashCode() + (((((((((this.amount.hashCode() + (this.id.hashCode() * 31)) * 31) + (this.credit ? 1231 : 1237)) * 31 + this.category.hashCode()) * 31 + this.source.hashCode()) * 31 + this.status.hashCode()) * 31 + this.remark.hashCode()) * 31 + this.reference.hashCode()) * 31 + this.method.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        String description;
        // Only the ten constructor values appear here, and the alias fields are left out.
        description = "FundEntry(id=" + this.id + ", amount=" + this.amount + ", credit=" + this.credit + ", category=" + this.category + ", source=" + this.source + ", status=" + this.status + ", remark=" + this.remark + ", reference=" + this.reference + ", method=" + this.method + ", date=" + this.date + ")";
        return description;
    }
}
