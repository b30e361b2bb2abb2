package com.project.base.bean;

import java.io.Serializable;

public class NameIdBean implements Serializable {
    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
