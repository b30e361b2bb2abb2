package com.project.base.widgets.expendlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把扁平的节点列表整理成树的顺序
 */
public class NodeHelper {

    /**
     * Returns a new list in tree order: each node followed by its children (depth first, in the
     * order of the input). A node whose parent id matches no node is a root (level 0); each
     * child is one level below its parent. Sets every node's level and child nodes.
     */
    public static List<Node> sortNodes(List<Node> nodes) {
        Map<Integer, Node> nodesById = new HashMap<>();
        for (Node node : nodes) {
            node.childNodes = new ArrayList<>();
            nodesById.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            Node parent = nodesById.get(node.getParentId());
            if (parent != null && parent != node) {
                parent.childNodes.add(node);
            } else {
                roots.add(node);
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node root : roots) {
            addWithChildren(root, 0, sorted);
        }
        return sorted;
    }

    private static void addWithChildren(Node node, int level, List<Node> sorted) {
        node.level = level;
        sorted.add(node);
        for (Node child : node.childNodes) {
            addWithChildren(child, level + 1, sorted);
        }
    }
}
