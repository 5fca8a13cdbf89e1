// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection is not served to us).
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_CACHED = 1;

    /**
     * The scope is neither checked nor kept here; the library rejects an unknown scope and stores
     * it.
     */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
