/*
 * Generic adapter contract: item lookup by index, item count, and the reverse lookup from item to
 * index.
 */
package com.garneno.kingpharmacist.healthcare;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);
}
