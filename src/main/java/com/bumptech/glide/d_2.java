package com.bumptech.glide;

import F4.p_2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import compat.ResourceCacheCleaner;
import components.ComponentBuilder;
import components.ComponentSpec;
import components.DependencySpec;
import components.TaskCallback;
import core.ErrorResult;
import credentials.CredentialComponent;
import app.lock.FundEntry;
import graphics.PathSegment;
import messaging.TopicUpdater;
import app.push.CallbackDispatcher;
import ranges.IntRanges;
import app.search.StringUtils;
import util.FormatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class d_2 {
  public static Field j = null;
  public static boolean k = false;
  public static Field n = null;
  public static boolean o = false;
  public static Class<?> l = null;
  public static boolean m = false;
  public static Field p;
  public static boolean q;
  
  /**
   * Clears the unthemed entries of a ThemedResourceCache passed as Object. Each reflective lookup
   * runs once per process. A failed lookup leaves l or n null, so later calls return at once
   * without retrying or logging again.
   */
  public static void s(Object cache)
  {
    if (!m) {
      try {
        l = Class.forName("android.content.res.ThemedResourceCache");
      } catch (ClassNotFoundException e) {
        Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
      }
      
      // Set even when the lookup failed, so a missing class is looked up only once.
      m = true;
    }
    
    if (l == null) {
      return;
    }
    
    if (!o) {
      try {
        n = l.getDeclaredField("mUnthemedEntries");
        n.setAccessible(true);
      } catch (NoSuchFieldException e) {
        Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
      }
      
      o = true;
    }
    
    if (n == null) {
      return;
    }
    
    LongSparseArray<?> unthemedEntries = null;
    try
    {
      unthemedEntries = (LongSparseArray)n.get(cache);
    }
    catch (IllegalAccessException e) {
      Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
    }
    

    if (unthemedEntries == null) {
      return;
    }
    
    ResourceCacheCleaner.clear(unthemedEntries);
  }
  
  /**
   * Passes ordinary values through. An ErrorResult has its wrapped exception rethrown unchecked,
   * even if it is a checked exception. Pairs with p.
   */
  public static final void H(Object obj)
  {
    if ((obj instanceof ErrorResult)) {
      throw d_2.<RuntimeException>rethrow$(((ErrorResult) obj).exception);
    }
  }
  
  public static long r = 0L;
  public static Method s = null;
  
  /**
   * Prefers Trace.isEnabled(). Where that method is missing, the error is caught and
   * isTagEnabled(TRACE_TAG_APP) is called reflectively instead. Once s is cached, the direct call
   * is skipped on every later call.
   */
  public static boolean x() {
    try {
      if (s == null) {
        return Trace.isEnabled();
      }
    }
    catch (NoSuchMethodError | NoClassDefFoundError localError) {
      // Fall back to the reflective lookup below.
    }
    boolean isEnabled = false;
    try {
      if (s == null) {
        Field traceTagField = Trace.class.getField("TRACE_TAG_APP");
        r = traceTagField.getLong(null);
        
        s = Trace.class.getMethod("isTagEnabled", new Class[] { Long.TYPE });
      }
      
      Object obj = s.invoke(null, new Object[] { Long.valueOf(r) });
      isEnabled = ((Boolean)obj).booleanValue();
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
      Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
    }
    
    return isEnabled; }
  
  /**
   * Compares structure only: command letters and parameter counts, never parameter values. A null
   * on either side gives false.
   */
  public static boolean g(PathSegment[] a, PathSegment[] b) { if ((a == null) || (b == null)) {
      return false;
    }
    if (a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      if ((a[i].type != b[i].type) || (a[i].params.length != b[i].params.length)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Deep copy, so changing a copied segment's params leaves the source untouched.
   */
  public static PathSegment[] r(PathSegment[] source) {
    if (source == null) {
      return null;
    }
    PathSegment[] copy = new PathSegment[source.length];
    for (int i = 0; i < source.length; i++) {
      copy[i] = new PathSegment();
      copy[i].type = source[i].type;
      copy[i].params = n(source[i].params, source[i].params.length);
    }
    return copy;
  }
  
  /**
   * Splits path data at command letters. Each segment becomes its command char plus its numbers.
   * Null gives null; "" gives an empty array.
   */
  public static PathSegment[] q(String pathData) { if (pathData == null) {
      return null;
    }
    int start = 0;
    int end = 1;
    ArrayList<PathSegment> list = new ArrayList();
    while (end < pathData.length()) {
      // Advance to the next command letter; 'e' and 'E' belong to exponents.
      while (end < pathData.length()) {
        char c = pathData.charAt(end);
        // (c-'A')*(c-'Z') <= 0 holds exactly when c lies in 'A'..'Z'. The lowercase test works the
        // same way.
        if ((((c - 'A') * (c - 'Z') <= 0) || ((c - 'a') * (c - 'z') <= 0)) && (c != 'e') && (c != 'E')) {
          break;
        }
        end++;
      }
      String s = pathData.substring(start, end).trim();
      if (s.length() > 0) {
        float[] val;
        // Close commands take no numbers, so nothing after the letter is parsed.
        if ((s.charAt(0) == 'z') || (s.charAt(0) == 'Z')) {
          val = new float[0];
        } else {
          try {
            // A segment cannot hold more numbers than characters, so this size always suffices. n
            // trims it to count.
            float[] results = new float[s.length()];
            int count = 0;
            int startPosition = 1;
            int endPosition = 0;
            
            int totalLength = s.length();
            while (startPosition < totalLength)
            {
              // Find where the current number ends.
              boolean endWithNegSign = false;
              boolean isExponential = false;
              boolean endWithDeci = false;
              boolean isDeci = false;
              int currentIndex = startPosition;
              for (; currentIndex < s.length(); currentIndex++) {
                switch (s.charAt(currentIndex)) {
                  case ' ':
                  case ',':
                    isExponential = false;
                    endWithDeci = true;
                    break;
                  // A '-' that is not the first character and does not follow an exponent starts a
                  // new number. For "M10-5", "10" ends here, and startPosition stays on the '-' so
                  // the next number is "-5".
                  case '-': 
                    if ((currentIndex != startPosition) && (!isExponential)) {
                      endWithNegSign = true;
                      endWithDeci = true;
                    }
                    isExponential = false;
                    break;
                  case '.': 
                    if (!isDeci) {
                      isDeci = true;
                    } else {
                      endWithNegSign = true;
                      endWithDeci = true;
                    }
                    isExponential = false;
                    break;
                  case 'e': 
                  case 'E': 
                    isExponential = true;
                    break;
                  default:
                    isExponential = false;
                    break;
                }
                if (endWithDeci) {
                  break;
                }
              }
              endPosition = currentIndex;
              
              if (startPosition < endPosition) {
                results[(count++)] = Float.parseFloat(s.substring(startPosition, endPosition));
              }
              if (endWithNegSign) {
                startPosition = endPosition;
              } else {
                startPosition = endPosition + 1;
              }
            }
            val = n(results, count);
          } catch (NumberFormatException e) {
            // The message carries the whole failing segment, not just the bad number.
            throw new RuntimeException("error in parsing \"" + s + "\"", e);
          }
        }
        char cmd = s.charAt(0);
        PathSegment seg = new PathSegment();
        seg.type = cmd;
        seg.params = val;
        list.add(seg);
      }
      start = end;
      end++;
    }
    // A command letter in the last position never enters the loop body, for example the 'z' in "M1
    // 1z". It is added here with no numbers.
    if ((end - start == 1) && (start < pathData.length())) {
      char cmd = pathData.charAt(start);
      float[] val = new float[0];
      PathSegment seg = new PathSegment();
      seg.type = cmd;
      seg.params = val;
      list.add(seg);
    }
    return (PathSegment[])list.toArray(new PathSegment[list.size()]);
  }
  
  @SuppressWarnings("SameParameterValue")
  public static float[] n(float[] original, int newLength) {
    if (newLength < 0) {
      throw new IllegalArgumentException();
    }
    int originalLength = original.length;
    if (originalLength < 0) {
      throw new ArrayIndexOutOfBoundsException();
    }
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
  public static boolean w() {
    int sdkInt = Build.VERSION.SDK_INT;

      if (sdkInt >= 33) {
        return true;
      }
      if (sdkInt < 32) {
        return false;
      }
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
  public static String v(Context appContext, int errCode)
  {
    if (appContext == null) {
      return "";
    }
    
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
  
  public static void F(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException cnf) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", cnf);
    }
    Object module;
    try {
      module = clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
    } catch (InstantiationException e) {
      // G always throws. The throw null statements only let the compiler see that module is
      // assigned, and are never reached.
      G(clazz, e);
      throw null;
    } catch (IllegalAccessException e) {
      G(clazz, e);
      throw null;
    } catch (NoSuchMethodException e) {
      G(clazz, e);
      throw null;
    } catch (InvocationTargetException e) {
      G(clazz, e);
      throw null;
    }
    throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
  }
  
  public static void G(Class<?> clazz, ReflectiveOperationException e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
  
  public abstract void D(Typeface typeface, boolean value);
  
  public abstract void C(int resourceId);
  
  /**
   * Binds one row to the view. row.status, row.type and row.source must be non-null: they are used
   * in a switch or with equals.
   */
  public static void d(View paramView, FundEntry row, boolean compact) {
    r4.g_2.e(paramView, "view");
    r4.g_2.e(row, "row");
    String paymentId = row.paymentId;
    boolean isCredit = row.credit;
    String transactionStatus = row.status;
    Context context = paramView.getContext();
    String transactionType = row.type;
    String detail = row.detail;
    
    ((TextView)paramView.findViewById(2131362042)).setText(transactionType.equals("upi") ? context.getString(2131886238) : transactionType.equals("qr") ? context.getString(2131886225) : transactionType.equals("withdrawal") ? context.getString(2131886239) + (!StringUtils.isBlank(detail) ? " \u00b7 " + detail : "") : row.title);
    

    String statusColor = "#625276";
    Number statusText = Integer.valueOf(2131886236);
    String backgroundColor = "#EEE9F5";
    // A status outside these cases keeps the neutral defaults above. "reviewed" changes only the
    // text, not the colors.
    switch (transactionStatus) {
      case "success": 
        statusText = Integer.valueOf(2131886234);
        statusColor = "#14734C";
        backgroundColor = "#E4F5EC";
        break;
      case "pending": 
        statusText = Integer.valueOf(2131886222);
        statusColor = "#8A5500";
        backgroundColor = "#FFF1CF";
        break;
      case "rejected": 
        statusText = Integer.valueOf(2131886229);
        statusColor = "#B13A49";
        backgroundColor = "#FDE8EB";
        break;
      case "reviewed": 
        statusText = Integer.valueOf(2131886231);
        break;
    }
    
    TextView textView0 = ((TextView)paramView.findViewById(2131362040));
    textView0.setText(statusText.intValue());
    textView0.setTextColor(Color.parseColor(statusColor));
    r4.g_2.b(context);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(Color.parseColor(backgroundColor));
    // Radius is given in dp and scaled to pixels: density 3.0 gives 30px.
    drawable.setCornerRadius(10.0F * context.getResources().getDisplayMetrics().density);
    
    textView0.setBackground(drawable);
    
    TextView arrow = ((TextView)paramView.findViewById(2131362034));
    
    // Credits use the incoming arrow, except credits whose source is "withdrawals". Colors depend
    // only on isCredit.
    arrow.setText((!row.source.equals("withdrawals")) && (isCredit) ? "\u2199" : "\u2197");
    arrow.setTextColor(Color.parseColor(isCredit ? "#14734C" : "#B62C6A"));
    GradientDrawable arrowBackground = new GradientDrawable();
    arrowBackground.setColor(Color.parseColor(isCredit ? "#E4F5EC" : "#FCE9F1"));
    arrowBackground.setCornerRadius(12.0F * context.getResources().getDisplayMetrics().density);
    arrow.setBackground(arrowBackground);
    
    TextView textView1 = ((TextView)paramView.findViewById(2131362031));
    // A sign is shown only for successful rows. Debits use U+2212 rather than a hyphen.
    String sign = transactionStatus.equals("success") ? (isCredit ? "+" : "\u2212") : "";
    BigDecimal amount = row.amount;
    // Fixed en-IN formatting with exactly two decimals, whatever the device locale: 1234.5 shows
    // as "₹1,234.50".
    NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "IN"));
    numberFormat.setMinimumFractionDigits(2);
    numberFormat.setMaximumFractionDigits(2);
    textView1.setText(sign + "\u20b9" + numberFormat.format(amount));
    textView1.setTextSize(compact ? 21.0F : 23.0F);

    Integer statusMessage;
    // The pending-withdrawal message is checked before the general pending one. Success hides the
    // line (8 is View.GONE).
    if ((transactionStatus.equals("pending")) && (transactionType.equals("withdrawal"))) {
      statusMessage = Integer.valueOf(2131886224);
    } else if (transactionStatus.equals("pending")) {
      statusMessage = Integer.valueOf(2131886223);
    } else if (transactionStatus.equals("reviewed")) {
      statusMessage = Integer.valueOf(2131886232);
    } else if (transactionStatus.equals("rejected")) {
      statusMessage = Integer.valueOf(2131886230);
    } else if (!transactionStatus.equals("success")) {
      statusMessage = Integer.valueOf(2131886237);
    } else {
      statusMessage = null;
    }

    TextView textViewStatusMessage = (TextView)paramView.findViewById(2131362035);
    textViewStatusMessage.setVisibility(statusMessage == null ? 8 : 0);
    if (statusMessage != null) {
      textViewStatusMessage.setText(statusMessage.intValue());
    }
    
    TextView textView2 = ((TextView)paramView.findViewById(2131362036));
    // Hidden in compact mode or when the payment id is blank. The text is still set either way.
    textView2.setVisibility((!compact) && (!StringUtils.isBlank(paymentId)) ? 0 : 8);
    textView2.setText(context.getString(2131886228, new Object[] { paymentId }));
    
    ((TextView)paramView.findViewById(2131362033)).setText(row.dateTime);
  }

  public abstract List m(String name, List list);
  
  public abstract boolean E();
  
  public abstract View B(int viewId);
  
  public static ComponentSpec o(String apiKey, String appId)
  {
    CredentialComponent credentials = new CredentialComponent(apiKey, appId);
    
    ComponentBuilder builder = ComponentSpec.builder(CredentialComponent.class);
    builder.type = 1;
    builder.factory = new TaskCallback(credentials, 0);
    return builder.build();
  }
  
  /**
   * The factory needs a Context, declared here as a required dependency.
   */
  public static ComponentSpec t(String appId, TopicUpdater updater) {
    ComponentBuilder builder = ComponentSpec.builder(CredentialComponent.class);
    builder.type = 1;
    builder.add(DependencySpec.required(Context.class));
    builder.factory = new CallbackDispatcher(appId, 2, updater);
    return builder.build();
  }
  
  /**
   * Returns elem only when its key equals key, otherwise null.
   */
  public static j4.f u(j4.f elem, j4.g_2 key) {
    r4.g_2.e(key, "key");
    if (!r4.g_2.a(elem.getKey(), key)) {
      elem = null;
    }
    return elem;
  }
  
  /**
   * Returns j4.i_2.j when the key matches, otherwise elem unchanged.
   */
  public static j4.h_2 z(j4.f elem, j4.g_2 key) {
    r4.g_2.e(key, "key");
    return r4.g_2.a(elem.getKey(), key) ? j4.i_2.j : elem;
  }
  
  /**
   * Builds the message for an index already known to be out of range. A negative index is reported
   * first. A negative size throws instead of returning a message.
   */
  public static String c(int index, int size, String desc) {
    if (index < 0) {
      return e_2.D("%s (%s) must not be negative", new Object[] { desc, Integer.valueOf(index) });
    }
    if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    }
    return e_2.D("%s (%s) must not be greater than size (%s)", new Object[] { desc, Integer.valueOf(index), Integer.valueOf(size) });
  }
  
  /**
   * Element index: valid range is 0..size-1.
   */
  public static void h(int index, int size)
  {
    if ((index < 0) || (index >= size))
    {
      String desc;
      if (index < 0) {
        desc = e_2.D("%s (%s) must not be negative", new Object[] { "index", Integer.valueOf(index) });
      } else if (size < 0) {
        throw new IllegalArgumentException("negative size: " + size);
      } else {
        desc = e_2.D("%s (%s) must be less than size (%s)", new Object[] { "index", Integer.valueOf(index), Integer.valueOf(size) });
      }
      throw new IndexOutOfBoundsException(desc);
    }
  }
  
  /**
   * Position index: size itself is allowed, so valid range is 0..size.
   */
  public static void j(int index, int size) {
    if ((index < 0) || (index > size)) {
      throw new IndexOutOfBoundsException(c(index, size, "index"));
    }
  }
  

  /**
   * Requires 0 <= start <= end <= size. The message names the first bound that fails.
   */
  public static void k(int start, int end, int size)
  {
    if ((start < 0) || (end < start) || (end > size))
    {
      String desc;
      if ((start < 0) || (start > size)) {
        desc = c(start, size, "start index");
      } else {
        if ((end < 0) || (end > size))
          desc = c(end, size, "end index");
        else
          desc = e_2.D("end index (%s) must not be less than start index (%s)", new Object[] {
            Integer.valueOf(end), Integer.valueOf(start) });
      }
      throw new IndexOutOfBoundsException(desc);
    }
  }
  
  /**
   * Header names must be non-empty printable ASCII 33..126, so spaces and control characters are
   * rejected. %#04x prints a tab as 0x09.
   */
  public static void i(String name) {
    if (name.length() <= 0) {
      throw new IllegalArgumentException("name is empty");
    }
    int length = name.length();for (int index = 0; index < length; index++) {
      int c = (int)name.charAt(index);
      if ((c < 33) || (c >= 127)) {
        throw new IllegalArgumentException(FormatUtils.format("Unexpected char %#04x at %d in header name: %s", new Object[] { Integer.valueOf(c), Integer.valueOf(index), name }).toString());
      }
    }
  }
  
  /**
   * Values also allow space and tab. The value is appended to the message only when
   * FormatUtils.isSensitiveHeader rejects the name.
   */
  public static void l(String value, String name) {
    int length = value.length();int index = 0;
    while (index < length)
    {


      int c = (int)value.charAt(index);
      if ((c != 9) && ((32 > c) || (127 <= c))) {
        throw new IllegalArgumentException(FormatUtils.format("Unexpected char %#04x at %d in %s value", new Object[] { Integer.valueOf(c), Integer.valueOf(index), name }).toString() + (FormatUtils.isSensitiveHeader(name) ? "" : new StringBuilder().append(": ").append(value).toString()));
      }
      index++;
    }
  }
  
  /**
   * Needs an even count of alternating names and values. The array is cloned, so trimming never
   * alters the caller's array. Any null entry throws before validation starts.
   */
  public static p_2 A(String... namesAndValues)
  {
    if (namesAndValues.length % 2 != 0) {
      throw new IllegalArgumentException("Expected alternating header names and values".toString());
    }
    String[] trimmed = ((String[]) namesAndValues.clone());
    int length = trimmed.length;for (int index = 0; index < length; index++) {
      String entry = trimmed[index];
      if (entry == null) {
        throw new IllegalArgumentException("Headers cannot be null".toString());
      }
      trimmed[index] = StringUtils.trim(entry).toString();
    }
    int last = IntRanges.lastElement(0, trimmed.length - 1, 2);
    if (last >= 0) {
      int index = 0;
      for (;;)
      {
        // Names sit at even indexes, each followed by its value. Both are validated after
        // trimming.
        String str1 = trimmed[index];
        String str2 = trimmed[(index + 1)];
        i(str1);
        l(str2, str1);
        if (index == last) {
          break;
        }
        index += 2;
      }
    }
    return new p_2(trimmed);
  }
  
  public static final ErrorResult p(Throwable exception) {
    r4.g_2.e(exception, "exception");
    return new ErrorResult(exception);
  }
  
  /**
   * True only when every bit of source is set, not just any of them.
   */
  public static boolean y(MotionEvent ev, int source) {
    return (ev.getSource() & source) == source;
  }

  // Throws the given throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
