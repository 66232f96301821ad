package com.symevik.photoeditor.bean;

/**
 * One overlay of an effect type: its drawable.
 */
public class Data_Model {
    private final int image;

    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
