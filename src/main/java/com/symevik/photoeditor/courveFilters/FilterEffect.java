package com.symevik.photoeditor.courveFilters;

/**
 * A tone curve: its name and the raw resource of its curve file.
 */
public class FilterEffect {
    private final String name;
    private final int filterfileRaw;

    public FilterEffect(String name, int filterfileRaw) {
        this.name = name;
        this.filterfileRaw = filterfileRaw;
    }

    public String getName() {
        return name;
    }

    public int getFilterfileRaw() {
        return filterfileRaw;
    }
}
