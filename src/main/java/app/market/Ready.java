/*
 * Successful config state holding a list of entries. It has value equality on that list, so two
 * Ready instances with equal entries compare equal. Once it is set, loadConfig stops starting
 * requests.
 */
package app.market;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Ready extends SettingsResult {
    public final List entries;

   public Ready(List entries) {
      this.entries = entries;
   }

   @Override
   public boolean equals(Object other) {
   if (this == other) {
         return true;
      } else if (!(other instanceof Ready)) {
         return false;
     } else {
         Ready that = (Ready)other;
   // areEqual also treats two null lists as equal.
   if (!Intrinsics.areEqual(this.entries, that.entries)) {
         return false;
     } else {
         return true;
     }
      }
    }

   @Override
     public int hashCode() {
      return this.entries.hashCode();
   }

   @Override
   public String toString() {
      return "Ready(entries=" + this.entries + ")";
   }
}
