package app.pool;

/**
 * A pool that keeps no more than N objects in the pool
 * <p>
 * Note - This class isn't thread safe
 *
 * @param <T> the type of object it holds
 */
public class BoundedPool<T> implements Pool<T> {

  /**
   * The object storage for this pool
   */
  public final Object[] pool;

  /**
   * The amount of objects currently in the pool
   */
  public int size;

  /**
   * Creates a fixed max size pool
   *
   * @param maxPoolSize the max number of objects to keep in the pool
   */
  public BoundedPool(int maxPoolSize) {
    // Zero or negative sizes are rejected so the pool can always hold at least one object.
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    this.pool = new Object[maxPoolSize];
  }

  /**
   * Creates a pool that keeps up to 256 objects
   */
  public BoundedPool() {
    this.pool = new Object[256];
  }

  /**
   * Stores an object without checking whether it is already in the pool
   *
   * @param object the object to attempt to store in the pool
   */
  public void addUnchecked(t.b_2 object) {
    // Objects beyond capacity are silently dropped, and no duplicate check is made, so the same
    // object can end up stored twice.
    if (size < pool.length) {
      pool[size++] = object;
    }
  }

  /**
   * Add a new object to the pool
   *
   * @param instance the object to add
   */
  @Override
  public boolean release(T instance) {
    // This linear scan makes release O(size) and throws on a second release of the same reference;
    // identity is compared, not equals.
    for (int i = 0; i < size; i++) {
      if (pool[i] == instance) {
        throw new IllegalStateException("Already in the pool!");
      }
    }
    // A full pool returns false and keeps nothing, so the caller still owns the instance.
    if (size < pool.length) {
      pool[size] = instance;
      size++;
      return true;
    }
    return false;
  }

  /**
   * Return an instance from the pool
   *
   * @return a pooled object, or null if the pool is empty
   */
  @SuppressWarnings("unchecked")
  @Override
  public T acquire() {
    // Objects come out in LIFO order; the freed slot is nulled so the pool no longer references
    // the handed-out object.
    if (size > 0) {
      final int lastPooledIndex = size - 1;
      T instance = (T) pool[lastPooledIndex];
      pool[lastPooledIndex] = null;
      size--;
      return instance;
    }
    return null;
  }
}
