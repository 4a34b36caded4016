package app.pool;

/**
 * An interface for managing a pool of objects
 *
 * @param <T> the type of object
 */
public interface Pool<T> {

  /**
   * Add a new object to the pool
   *
   * @param instance the object to add
   * @return whether the object was stored
   */
  boolean release(T instance);

  /**
   * Return an instance from the pool
   *
   * @return a pooled object, or null if the pool is empty
   */
  T acquire();
}
