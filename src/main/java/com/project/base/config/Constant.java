package com.project.base.config;

/**
 * 常量
 */
public class Constant {
    //分页每页条数
    public static int PageSize = 10;
}
