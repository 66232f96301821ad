package com.symevik.photoeditor.bean;

/**
 * One promoted app of the more-apps grid.
 */
public class AppDataBeans {
    public String appName;
    public String packageName;
}
