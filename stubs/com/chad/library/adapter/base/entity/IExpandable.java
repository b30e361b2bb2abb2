// Stand-in for BaseRecyclerViewAdapterHelper 2.x com.chad.library.adapter.base.entity.IExpandable: an item at a nesting level of an expandable list.
package com.chad.library.adapter.base.entity;

/** {@code T} is the type of the item's children. */
public interface IExpandable<T> {
    int getLevel();
}
