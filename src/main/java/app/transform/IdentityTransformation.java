/*
 * Singleton transformation that returns the given resource unchanged for any context and target
 * size, and adds no bytes to the message digest.
 */
package app.transform;

import D0.l_2;

import F0.D_2;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements l_2 {

  public static final IdentityTransformation INSTANCE = new IdentityTransformation();

  @Override
  public final void a(MessageDigest messageDigest) {
  }

  @Override
  public final D_2 b(Context context, D_2 resource, int outWidth, int outHeight) {
    return resource;
  }
}
