/*
 * A tree node that also holds its own typed list of sub-departments, separate from the childNodes
 * that NodeHelper fills.
 */
package com.project.base.widgets.expendlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门：服务器返回的部门树（children 为下级部门）
 */
public class Dept extends Node {
    public List<Dept> children;

    public Dept(int id, int parentId, String name) {
        super(id, parentId, name);
    }

    /**
     * 下级部门，没有时为空列表
     */
    public List<Dept> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }
}
