/*
 * Builds object pools whose acquire falls back to a factory when the pool is empty and whose
 * release runs a resetter before storing the object. createPool wraps a fixed-size SimplePool with
 * the given factory and a resetter that does nothing. For Poolable objects, the wrapper keeps an
 * inPool flag on the object's PoolState in step with acquire and release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

/**
 * 对象池
 */
public final class Pools {

    public static <T extends Poolable> Pool<T> createPool(int max, Factory<T> constructor) {
        Pool<T> pool = new SimplePool<>(max);
        Resetter resetter = NO_OP_RESETTER;
        // The raw Resetter is cast so that the one shared no-op instance serves every element
        // type.
        return new PoolWrapper<>(pool, constructor, (Resetter<T>) resetter);
    }

    public static final class PoolWrapper<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> delegate;

        public PoolWrapper(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // The cast assumes each Poolable returns a PoolState.Default; any other state type
            // throws ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).inPool = true;
            }
            resetter.reset(instance);
            // SimplePool returns false when it already holds max objects, and throws
            // IllegalStateException if this instance is already inside it.
            return delegate.release(instance);
        }
    }

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };


    private static final String TAG = "FactoryPools";

    public interface Factory<T> {

        T create();
    }

    public interface Resetter<T> {

        void reset(T object);
    }


    public interface Poolable {

        PoolState getPoolState();
    }


}
