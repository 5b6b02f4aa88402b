// Stand-in for the support library's LruCache (support-v4, which the birbit job queue uses, is not on Maven Central): the framework's own LruCache.
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
