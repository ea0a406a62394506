package unnamed;

import com.google.gson.internal.UnsafeAllocator;

/** Allocates a class's instance without calling a constructor. */
public final class InstanceAllocator {
    public static final InstanceAllocator instance = new InstanceAllocator();

    public Object allocate(Class type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
