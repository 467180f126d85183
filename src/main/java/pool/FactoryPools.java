/*
 * Wraps an androidx Pool so that acquire never comes back empty-handed: a pool miss falls back to
 * a Factory, and release runs a Resetter before handing the object back. Objects implementing
 * Poolable also have their StateVerifier flag cleared on acquire and set on release, so later use
 * of a released object can be detected. Helpers build synchronized pools, including one of
 * ArrayLists that are cleared on release.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

/** pool 工具类 */
public final class FactoryPools {

  // 使用空的 Resetter 包装给定的 Pool
  @NonNull
  public static <T extends Poolable> Pool<T> createPool(
      @NonNull Pool<T> pool,
      @NonNull Factory<T> factory) {

    // Poolable objects get a no-op reset; their released state is tracked only through the
    // StateVerifier.
    return createPoolWithResetter(pool, factory, FactoryPools.<T>emptyResetter() );
  }

//  用 factory 和 resetter 包装给定的 Pool
  @NonNull
  public static <T> Pool<T> createPoolWithResetter(
      @NonNull Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {

    return new FactoryPool<T>(pool, factory, resetter);

  }

//  以 SynchronizedPool 为底层创建 Pool
  @NonNull
  public static <T extends Poolable> Pool<T> createSynchronizedPool(
      int size,
      @NonNull Factory<T> factory) {

    return createPool(new Pools.SynchronizedPool<T>(size),factory);
  }

  @NonNull
  public static <T> Resetter<T> emptyResetter() {

    // One shared instance serves every type, which works because its reset ignores its argument.
    return (Resetter<T>) noOpResetter;

  }

  @NonNull
  public static <T> Pool<List<T>> createListPool() {
    // Default capacity of 20 idle lists.
    return createListPool(20);
  }

  @NonNull
  public static <T> Pool<List<T>> createListPool(int size) {
    return createPoolWithResetter(new Pools.SynchronizedPool<List<T>>(size),
            new Factory<List<T>>() {
              @NonNull
              @Override
              public List<T> create() {
                return new ArrayList<T>();
              }
            }, new Resetter<List<T>>() {
              @Override
              public void reset(@NonNull List<T> object) {
                // Clearing on release means each acquired list starts empty.
                object.clear();
              }
            });
  }

  public static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    @NonNull
    StateVerifier getStateVerifier();
  }

  // 直接委托的Pool.
  public static final class FactoryPool<T> implements Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pool<T> pool;

    public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {

      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;

    }

    /**
     *
     * 1.acquire
     * 2.Poolable-> StateVerifier
     *
     * */
    @Override
    public T acquire() {

      T result = pool.acquire();

      // A pool miss, including a drained pool, is filled by the factory, so the pool's size caps
      // only how many idle objects are kept.
      if (result == null) {

        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }

      }

      if (result instanceof Poolable) {

        ((Poolable) result).getStateVerifier().setReleased(false);

      }

      return result;

    }

    /**
     *
     * 1.Poolable->setReleased
     * 2.resetter.reset
     * 3.pool.release(instance)
     *
     * */
    @Override
    public boolean release(@NonNull T instance) {

      if (instance instanceof Poolable) {

        ((Poolable) instance).getStateVerifier().setReleased(true);

      }

      // Reset runs before the pool decides whether to keep the object, so a rejected instance is
      // still reset; the pool's boolean is passed back.
      resetter.reset(instance);

      return pool.release(instance);

    }

  }


}
