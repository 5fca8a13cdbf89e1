// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not served to us).
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys go in one long array; a missing array reads as an empty list, where the library returns
 * null.
 */
public abstract class StorageStrategy<K> {
    abstract void write(Bundle bundle, String key, Selection<K> selection);

    abstract List<K> read(Bundle bundle, String key);

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>() {
            @Override
            void write(Bundle bundle, String key, Selection<Long> selection) {
                long[] keys = new long[selection.size()];
                int i = 0;
                for (Long k : selection) keys[i++] = k;
                bundle.putLongArray(key, keys);
            }

            @Override
            List<Long> read(Bundle bundle, String key) {
                List<Long> keys = new ArrayList<>();
                long[] stored = bundle.getLongArray(key);
                if (stored != null) for (long k : stored) keys.add(k);
                return keys;
            }
        };
    }
}
