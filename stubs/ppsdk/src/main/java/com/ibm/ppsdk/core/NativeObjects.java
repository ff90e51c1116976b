package com.ibm.ppsdk.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native imaging library's object handles: the nativeObj of a Mat or parameter
 * object is a key under which the stand-in native library (com.ibm.ppsdk.ish.IshNative) finds the
 * Java object. A registered object is dropped once its Java holder is gone, as native memory is
 * freed with its wrapper; a held one stays until the wrapper that receives the handle takes it.
 */
public final class NativeObjects {

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    private static final ReferenceQueue<Object> gone = new ReferenceQueue<>();

    private static final class Entry extends WeakReference<Object> {
        final long handle;

        Entry(Object object, long handle) {
            super(object, gone);
            this.handle = handle;
        }
    }

    private NativeObjects() {
    }

    public static long register(Object object) {
        for (Object entry; (entry = gone.poll()) != null; ) {
            objects.remove(((Entry) entry).handle);
        }
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, new Entry(object, handle));
        return handle;
    }

    public static long hold(Object object) {
        long handle = nextHandle.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    public static Object get(long handle) {
        Object object = objects.get(handle);
        return object instanceof Entry ? ((Entry) object).get() : object;
    }

    public static Object take(long handle) {
        return objects.remove(handle);
    }
}
