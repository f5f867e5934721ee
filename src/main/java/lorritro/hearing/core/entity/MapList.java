/*
 * Pairs a HashMap with a list of keys in add order, allowing lookup by position or by key.
 */
package lorritro.hearing.core.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class MapList<K, V> {

    private HashMap<K, V> mMap = new HashMap<>();
    private ArrayList<K> mList = new ArrayList<>();

    /**
     * A repeated key is listed again while its value is replaced, so it counts twice in getSize
     * and both positions return the newest value.
     */
    public void add(K key, V v) {
        mList.add(key);
        mMap.put(key, v);
    }

    public V getItem(int index) {
        return mMap.get(mList.get(index));
    }

    public V getItem(K key) {
        return mMap.get(key);
    }

    public int getSize() {
        return mList.size();
    }

}
