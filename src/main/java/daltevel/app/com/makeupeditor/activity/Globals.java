package daltevel.app.com.makeupeditor.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;

/**
 * State shared by the activities: the pictures being edited, where they came from, and the
 * highlighted filter button.
 */
public class Globals {
    public static Bitmap srcImg;
    public static Bitmap dstImg;
    public static Bitmap defaultBitmap;
    public static Bitmap croppedImg;
    public static Uri orgUri;
    public static Uri dstUri;
    public static Uri saveUri;
    public static String photoPath;
    public static View selectedView;
    public static int selectedViewID;
    public static boolean isFirstTime;

    /**
     * Built on the first fonts() call and kept, so every call returns the same list.
     */
    private static List<FontInfo> fonts;

    /**
     * The largest side of a picture in pixels.
     */
    public static int MaxSize() {
        // One bound for width and height alike.
        return 2048;
    }

    /**
     * The four built-in typefaces in TextTool's order (Serif, Monospace, Sans Serif, Default), then
     * the fonts shipped in assets/fonts.
     */
    public static List<FontInfo> fonts() {
        if (fonts == null) {
            // The first four entries must stay in this order: SpinnerHelper pairs positions 0..3
            // with its own typefaces.
            List<FontInfo> list = new ArrayList<FontInfo>();
            list.add(new FontInfo("Serif"));
            list.add(new FontInfo("Monospace"));
            list.add(new FontInfo("Sans Serif"));
            list.add(new FontInfo("Default"));
            list.add(new FontInfo("Comic", "fonts/Comic.ttf"));
            fonts = list;
        }
        return fonts;
    }
}
