/*
 * Pairs a group key with its list of sub-items as a selectable entry. Both fields are final and
 * set only by the constructor.
 */
package com.zalverio.telribex.bean;

import app.model.SelectableItem;

import java.util.List;

/**
 * 分组数据
 */
public class DataTree<K, V> extends SelectableItem {
    public final K group;
    public final List<V> subItems;

    public DataTree(K group, List<V> subItems) {
        this.group = group;
        this.subItems = subItems;
    }

    public K getGroup() {
        return group;
    }

    public List<V> getSubItems() {
        return subItems;
    }
}
