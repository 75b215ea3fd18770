// Stand-in for an Android platform interface of the app's era (API 22 and before) that later
// platforms removed; Fresco 0.8.1's image pipeline names it (the cache eviction filters), so
// Fresco can't start on a newer platform image (Robolectric's) without it.
package com.android.internal.util;

/**
 * A test of one object.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
