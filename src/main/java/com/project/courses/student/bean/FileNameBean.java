/*
 * A mutable row for a file picker list, holding the index, display name, path and size text, each
 * set through setters by whoever builds the list.
 */
package com.project.courses.student.bean;

/**
 * 选择文件列表的一行：序号、文件名、路径与大小
 */
public class FileNameBean {
    private int id;
    private String fileName;
    private String path;
    /**
     * Size is kept as text, so any unit formatting happens before setSize.
     */
    private String size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
