// Stand-in for BaseRecyclerViewAdapterHelper 2.x com.chad.library.adapter.base.entity.AbstractExpandableItem: base class of an expandable item; subclasses give the level.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
}
