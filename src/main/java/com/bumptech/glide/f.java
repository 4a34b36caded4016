/*
 * Stores the collaborators passed to its constructor in final fields and exposes them through a
 * ContextWrapper around the application context, with one shared static a_2 default. Field j is
 * the only mutable field and is left unset here.
 */
package com.bumptech.glide;

import F0.o_2;

import android.content.Context;
import android.content.ContextWrapper;

import bytes.ByteStrings;

import java.util.List;

public final class f extends ContextWrapper
{
  public static final a_2 k;
  public V0.e_2 j;
  public final G0.f a;
  public final j_2 b;
  public final ByteStrings c;
  public final ByteStrings d;
  public final List e;
  public final q.b_2 f;
  public final o_2 g;
  public final g_2 h;
  public final int i;

  static
  {
    // A shared default is built once when the class loads: a new a_2 whose j is set to X0.b_2.a,
    // then published in k.
    a_2 transitionOptions = new a_2();
    transitionOptions.j = X0.b_2.a;
    k = transitionOptions;
  }
  
  public f(Context context, G0.f arrayPool, j_2 registry, ByteStrings memoryCache, ByteStrings bitmapPool, q.b_2 requestTracker, List registeredComponents, o_2 engine, g_2 imageViewTargetFactory)
  {
    // Wraps the application context instead of the given context.
    super(context.getApplicationContext());
    this.a = arrayPool;
    this.b = registry;
    this.c = memoryCache;
    this.d = bitmapPool;
    this.e = registeredComponents;
    this.f = requestTracker;
    this.g = engine;
    this.h = imageViewTargetFactory;
    // Fixed at 4 whatever arguments are passed.
    this.i = 4;
  }
}
