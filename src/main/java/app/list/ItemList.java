/*
 * Contract for an ordered list of items of type T. It offers insertion at an index or at the end,
 * removal by item, by list or by index, and replacement at an index, in bulk or of one item by
 * another. It also offers access to all items, lookup by index, size, membership and clearing.
 */
package app.list;

import java.util.List;

public interface ItemList<T> {

    //插入到指定位置
    void insert(int position, T item);
    void insertAll(int position, List<T> items);
    //添加到尾部
    void add(T item);
    void addAll(List<T> items);
    //移除元素
    void remove(T item);
    void removeAll(List<T> items);
    void removeAt(int position);
    //更新元素
    void setAt(int position, T item);
    void setAll(List<T> items);
    void replace(T target, T item);

    List<T> getAll();
    T get(int position);
    int getSize();

    //判断该元素是否存在于该列表中
    boolean contains(T item);
    void clear();
}
