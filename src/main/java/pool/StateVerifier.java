/*
 * Tracks whether a pooled object has been returned to its pool; FactoryPool sets the flag, and the
 * object can call throwIfReleased before use.
 */
package pool;

import androidx.annotation.NonNull;

/**
 * 验证 {@link FactoryPools.Poolable} 对象是否已被释放的类
 */

public abstract class StateVerifier {
    @NonNull
    public static StateVerifier create() {
        // A new verifier starts unreleased because the boolean defaults to false.
        return new DefaultStateVerifier();
    }

    public StateVerifier() {
    }

    /**
     * 设置对象是否已被释放。
     */
    public abstract void setReleased(boolean isReleased);


    /**
     * @throws IllegalStateException 当被声明释放时
     */
    public abstract void throwIfReleased();

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by a check on another.
         */
        public volatile boolean isReleased;

        public DefaultStateVerifier() {
        }

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        /**
         * @throws IllegalStateException 当被声明释放时
         */
        @Override
        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
