/*
 * A generic envelope of code, message and data, with data typed by T.
 */
package com.project.base.core.model;

import java.io.Serializable;

/**
 * 服务器返回的统一数据结构
 */
public class LzyResponse<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
