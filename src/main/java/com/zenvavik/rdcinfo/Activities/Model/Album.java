package com.zenvavik.rdcinfo.Activities.Model;

/**
 * A titled entry of a grid: its name, its number of items and the drawable that shows it.
 */
public class Album {
    private String name;
    private int count;
    private int thumbnail;

    /**
     * Both trailing parameters are ints, so swapping count and thumbnail still compiles; keep the
     * order name, count, thumbnail.
     */
    public Album(String name, int count, int thumbnail) {
        this.name = name;
        this.count = count;
        this.thumbnail = thumbnail;
    }
}
