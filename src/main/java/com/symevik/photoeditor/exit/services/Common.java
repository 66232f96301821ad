package com.symevik.photoeditor.exit.services;

import com.symevik.photoeditor.bean.AppDataBeans;

import java.util.ArrayList;

/**
 * The more-apps lists that the home screen's More checks. Nothing in the app fills them yet.
 */
public class Common {
    public static ArrayList<AppDataBeans> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBeans> withoutBannersArrayList = new ArrayList<>();
}
