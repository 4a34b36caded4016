/*
 * Holds unrelated static helpers: platform checks (tracing, API level, input source), error
 * handling (rethrowing Result failures, biometric error text, GlideModule loading) and
 * bindTransactionRow, which fills one transaction list row from a FundEntry. The only shared state
 * is the pair of static fields that isTraceEnabled fills on its reflective path and reuses on
 * later calls. Every reflective construction failure in GlideModule loading goes through
 * throwInstantiationError, so each one surfaces as a single RuntimeException wrapping its cause.
 * The row binder reads status, type and source as plain strings, so unknown values fall back to
 * neutral texts and colors rather than failing.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import kotlin.Result;
import app.lock.FundEntry;
import kotlin.text.StringsKt;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class TransactionRows {
  /**
   * Passes ordinary values through. An ErrorResult has its wrapped exception rethrown unchecked,
   * even if it is a checked exception. Pairs with ResultKt.createFailure.
   */
  public static final void throwOnFailure(Object result)
  {
    if ((result instanceof Result.Failure)) {
      // rethrow$ never returns. The leading throw only tells the compiler this path ends. Any
      // other value, null included, falls through and the method simply returns.
      throw TransactionRows.<RuntimeException>rethrow$(((Result.Failure) result).exception);
    }
  }
  
  /**
   * Set together only in the reflective branch of isTraceEnabled. While isTagEnabledMethod is
   * still null, the lookup is tried again on the next call.
   */
  public static long traceTagApp = 0L;
  public static Method isTagEnabledMethod = null;
  
  /**
   * Prefers Trace.isEnabled(). Where that method is missing, the error is caught and
   * isTagEnabled(TRACE_TAG_APP) is called reflectively instead. Once isTagEnabledMethod is cached, the direct call
   * is skipped on every later call.
   */
  public static boolean isTraceEnabled() {
    try {
      if (isTagEnabledMethod == null) {
        // Where this method does not exist the call throws NoSuchMethodError, which is caught just
        // below, and control falls to the reflective path.
        return Trace.isEnabled();
      }
    }
    catch (NoSuchMethodError | NoClassDefFoundError localError) {
      // Fall back to the reflective lookup below.
    }
    boolean isEnabled = false;
    try {
      if (isTagEnabledMethod == null) {
        // The tag is read before the method is looked up. If either step fails, isTagEnabledMethod
        // stays null and nothing is cached.
        Field traceTagField = Trace.class.getField("TRACE_TAG_APP");
        traceTagApp = traceTagField.getLong(null);
        
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[] { Long.TYPE });
      }
      
      // The target is a static method, so the receiver is null and the tag is passed boxed as a
      // Long. The result is cast on the assumption that it is a Boolean.
      Object enabledResult = isTagEnabledMethod.invoke(null, new Object[] { Long.valueOf(traceTagApp) });
      isEnabled = ((Boolean)enabledResult).booleanValue();
    } catch (Exception e) {
      // Exceptions thrown by isTagEnabled itself are unwrapped and propagated. Only lookup or
      // access failures are logged, and those return false.
      if ((e instanceof InvocationTargetException)) {
        Throwable cause = e.getCause();
        if ((cause instanceof RuntimeException)) {
          throw ((RuntimeException)cause);
        }
        throw new RuntimeException(cause);
      }
      // Only lookup or access failures reach this point, and isEnabled stays false.
      Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
    }
    
    return isEnabled; }
  
  @SuppressWarnings("SameParameterValue")
  public static float[] copyOf(float[] original, int newLength) {
    if (newLength < 0) {
      throw new IllegalArgumentException();
    }
    int originalLength = original.length;
    if (originalLength < 0) {
      throw new ArrayIndexOutOfBoundsException();
    }
    // Copies the shorter of the two lengths and leaves any extra slots at 0.0f. For example,
    // {1,2,3} with newLength 5 gives {1,2,3,0,0}, and with newLength 2 gives {1,2}. A null
    // original fails earlier, at original.length.
    int copyLength = Math.min(newLength, originalLength);
    float[] copy = new float[newLength];
    System.arraycopy(original, 0, copy, 0, copyLength);
    return copy;
  }
  
  /**
   * True on API 33 and above, false below 32. On 32 it is true only for preview builds whose
   * codename sorts at or after "TIRAMISU". Locale.ROOT keeps the case conversion independent of
   * the device locale.
   */
  public static boolean isAtLeastT() {
    int sdkInt = Build.VERSION.SDK_INT;

      if (sdkInt >= 33) {
        return true;
      }
      if (sdkInt < 32) {
        return false;
      }
      // On API 32 a release build always returns false; only a preview codename is compared. "S"
      // sorts before "TIRAMISU" and gives false, while a later codename such as "UPSIDEDOWNCAKE"
      // gives true.
      if (!"REL".equals(Build.VERSION.CODENAME)) {
        if (Build.VERSION.CODENAME
          .toUpperCase(Locale.ROOT)
          .compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0) {
          return true;
        }
      }
      
      return false;
  }

  /**
   * A null context gives "". Codes 7 and 9 share one message. Unknown codes are logged and get a
   * generic message.
   */
  public static String biometricErrorMessage(Context appContext, int errCode)
  {
    if (appContext == null) {
      return "";
    }
    
    // Every case returns directly, so the log line is reached only by codes without a case,
    // including 0 and negative codes.
    switch (errCode) {
      case 1:
        return appContext.getString(2131886242);
      case 7:
      case 9:
        return appContext.getString(2131886244);
      case 10:
        return appContext.getString(2131886246);
      case 11:
        return appContext.getString(2131886245);
      case 12:
        return appContext.getString(2131886243);
      }
    
    Log.e("BiometricUtils", "Unknown error code: " + errCode);
    return appContext.getString(2131886203);
  }
  
  public static com.bumptech.glide.module.GlideModule parseGlideModule(String className) {
    Class<?> clazz;
    try {
      // A missing class becomes an IllegalArgumentException that keeps the ClassNotFoundException
      // as its cause.
      clazz = Class.forName(className);
    } catch (ClassNotFoundException cnf) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", cnf);
    }
    Object module;
    try {
      // Needs a no-argument constructor. If that constructor is not accessible, newInstance throws
      // IllegalAccessException, which ends in the same RuntimeException as the other failures.
      module = clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
    } catch (InstantiationException e) {
      // throwInstantiationError always throws. The throw null statements only let the compiler see that module is
      // assigned, and are never reached.
      throwInstantiationError(clazz, e);
      throw null;
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      throw null;
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      throw null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      throw null;
    }
    if (module instanceof com.bumptech.glide.module.GlideModule) {
      return (com.bumptech.glide.module.GlideModule) module;
    }
    // A class that loads and constructs but is not a GlideModule is reported with the created
    // instance's toString.
    throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
  }
  
  public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
    // Declared void but always throws, which is why each caller follows it with an unreachable
    // throw.
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
  
  /**
   * Binds one row to the view. row.status, row.type and row.source must be non-null: they are used
   * in a switch or with equals.
   */
  public static void bindTransactionRow(View rowView, FundEntry row, boolean compact) {
    // A null view or row fails here with Kotlin's null-parameter exception, which names the
    // parameter.
    Intrinsics.checkNotNullParameter(rowView, "view");
    Intrinsics.checkNotNullParameter(row, "row");
    String paymentId = row.paymentId;
    boolean isCredit = row.credit;
    String transactionStatus = row.status;
    Context context = rowView.getContext();
    String transactionType = row.type;
    // detail is used only in the title below. A withdrawal appends it after a middle dot when it
    // is not blank, upi and qr get fixed titles, and any other type shows row.title unchanged.
    String detail = row.detail;
    
    ((TextView)rowView.findViewById(R.id.txn_title)).setText(transactionType.equals("upi") ? context.getString(R.string.txn_title_upi) : transactionType.equals("qr") ? context.getString(R.string.txn_title_qr) : transactionType.equals("withdrawal") ? context.getString(R.string.txn_title_withdrawal) + (!StringsKt.isBlank(detail) ? " \u00b7 " + detail : "") : row.title);
    

    String statusColor = "#625276";
    Number statusText = Integer.valueOf(R.string.txn_status_other);
    String backgroundColor = "#EEE9F5";
    // A status outside these cases keeps the neutral defaults above. "reviewed" changes only the
    // text, not the colors.
    switch (transactionStatus) {
      case "success": 
        statusText = Integer.valueOf(R.string.txn_status_success);
        statusColor = "#14734C";
        backgroundColor = "#E4F5EC";
        break;
      case "pending": 
        statusText = Integer.valueOf(R.string.txn_status_pending);
        statusColor = "#8A5500";
        backgroundColor = "#FFF1CF";
        break;
      case "rejected": 
        statusText = Integer.valueOf(R.string.txn_status_rejected);
        statusColor = "#B13A49";
        backgroundColor = "#FDE8EB";
        break;
      case "reviewed": 
        statusText = Integer.valueOf(R.string.txn_status_reviewed);
        break;
    }
    
    TextView statusView = ((TextView)rowView.findViewById(R.id.txn_status));
    // statusText always holds a string resource id, so setText(int) looks up the text. The hex
    // colors are parsed again on every bind.
    statusView.setText(statusText.intValue());
    statusView.setTextColor(Color.parseColor(statusColor));
    Intrinsics.checkNotNull(context);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(Color.parseColor(backgroundColor));
    // Radius is given in dp and scaled to pixels: density 3.0 gives 30px.
    drawable.setCornerRadius(10.0F * context.getResources().getDisplayMetrics().density);
    
    statusView.setBackground(drawable);
    
    TextView arrow = ((TextView)rowView.findViewById(R.id.txn_direction));
    
    // Credits use the incoming arrow, except credits whose source is "withdrawals". Colors depend
    // only on isCredit.
    arrow.setText((!row.source.equals("withdrawals")) && (isCredit) ? "\u2199" : "\u2197");
    arrow.setTextColor(Color.parseColor(isCredit ? "#14734C" : "#B62C6A"));
    GradientDrawable arrowBackground = new GradientDrawable();
    arrowBackground.setColor(Color.parseColor(isCredit ? "#E4F5EC" : "#FCE9F1"));
    // The arrow background uses a 12dp radius, scaled the same way: density 2.0 gives 24px.
    arrowBackground.setCornerRadius(12.0F * context.getResources().getDisplayMetrics().density);
    arrow.setBackground(arrowBackground);
    
    TextView amountView = ((TextView)rowView.findViewById(R.id.txn_amount));
    // A sign is shown only for successful rows. Debits use U+2212 rather than a hyphen.
    String sign = transactionStatus.equals("success") ? (isCredit ? "+" : "\u2212") : "";
    BigDecimal amount = row.amount;
    // Fixed en-IN formatting with exactly two decimals, whatever the device locale: 1234.5 shows
    // as "₹1,234.50".
    NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "IN"));
    numberFormat.setMinimumFractionDigits(2);
    numberFormat.setMaximumFractionDigits(2);
    amountView.setText(sign + "\u20b9" + numberFormat.format(amount));
    // setTextSize(float) takes sp, so compact rows are 21sp and full rows 23sp.
    amountView.setTextSize(compact ? 21.0F : 23.0F);

    Integer statusMessage;
    // The pending-withdrawal message is checked before the general pending one. Success hides the
    // line.
    if ((transactionStatus.equals("pending")) && (transactionType.equals("withdrawal"))) {
      statusMessage = Integer.valueOf(R.string.txn_msg_pending_withdrawal);
    } else if (transactionStatus.equals("pending")) {
      statusMessage = Integer.valueOf(R.string.txn_msg_pending);
    } else if (transactionStatus.equals("reviewed")) {
      statusMessage = Integer.valueOf(R.string.txn_msg_reviewed);
    } else if (transactionStatus.equals("rejected")) {
      statusMessage = Integer.valueOf(R.string.txn_msg_rejected);
    } else if (!transactionStatus.equals("success")) {
      statusMessage = Integer.valueOf(R.string.txn_msg_other);
    } else {
      statusMessage = null;
    }

    TextView statusMessageView = (TextView)rowView.findViewById(R.id.txn_message);
    // When statusMessage is null only the visibility changes, and the view keeps whatever text it
    // already had while hidden.
    statusMessageView.setVisibility(statusMessage == null ? View.GONE : View.VISIBLE);
    if (statusMessage != null) {
      statusMessageView.setText(statusMessage.intValue());
    }
    
    TextView paymentIdView = ((TextView)rowView.findViewById(R.id.txn_reference));
    // Hidden in compact mode or when the payment id is blank. The text is still set either way.
    paymentIdView.setVisibility((!compact) && (!StringsKt.isBlank(paymentId)) ? View.VISIBLE : View.GONE);
    // A blank paymentId is still passed as the format argument. The line is just hidden.
    paymentIdView.setText(context.getString(R.string.txn_reference_fmt, new Object[] { paymentId }));
    
    ((TextView)rowView.findViewById(R.id.txn_date)).setText(row.dateTime);
  }

  /**
   * True only when every bit of source is set, not just any of them.
   */
  public static boolean isFromSource(MotionEvent ev, int source) {
    // Every bit of the mask must be present. For example, if the event source has bits 0b0110, a
    // mask of 0b0010 gives true, but 0b0011 gives false because bit 0b0001 is missing.
    return (ev.getSource() & source) == source;
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so nothing is checked at run time and a checked exception passes
    // through unchanged. The RuntimeException return type lets callers write throw in front of the
    // call.
    throw (T) thrown;
  }
}
