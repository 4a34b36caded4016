package app.pool;

/**
 * A {@link BoundedPool} that synchronizes access to its objects to provide thread safety
 *
 * @param <T> the "type" of object it holds
 */
public final class SynchronizedPool<T> extends BoundedPool<T> {

  /**
   * The lock object
   */
  public final Object lock = new Object();

  /**
   * Creates a fixed max size pool
   *
   * @param maxPoolSize the max number of objects to keep in the pool
   */
  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);
  }

  /**
   * Add a new object to the pool (synchronized)
   *
   * @param instance the object to add
   */
  @Override
  public final boolean release(T instance) {
    // Only release and acquire take the lock; other members, such as addUnchecked, size and pool,
    // are reached without it.
    synchronized (lock) {
      return super.release(instance);
    }
  }

  /**
   * Return an instance from the pool (synchronized)
   *
   * @return a pooled object, or null if the pool is empty
   */
  @Override
  public final T acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }
}
