/*
 * Holds one entry of a tree list, linked to its parent by parentId. Until sortNodes runs, level is
 * 0 and there are no children.
 */
package com.project.base.widgets.expendlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的节点：id、父节点 id、名称；层级与子节点由 {@link NodeHelper#sortNodes} 设置
 */
public class Node {
    public int id;
    public int parentId;
    public String name;
    // set by NodeHelper.sortNodes; transient so that Gson neither reads nor writes them
    public transient int level;
    public transient List<Node> childNodes;

    public Node(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    /**
     * 层级：根节点为 0
     */
    public int getLevel() {
        return level;
    }

    public List<Node> getChildNodes() {
        // Returns a fresh empty list while childNodes is unset, so adding to the result then
        // changes nothing.
        return childNodes == null ? new ArrayList<>() : childNodes;
    }

    public boolean isLeaf() {
        return childNodes == null || childNodes.isEmpty();
    }
}
