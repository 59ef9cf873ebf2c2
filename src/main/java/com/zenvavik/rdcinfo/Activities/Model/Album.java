package com.zenvavik.rdcinfo.Activities.Model;

/**
 * A titled entry of a grid: its name, its number of items and the drawable that shows it.
 */
public class Album {
    private String name;
    private int numOfSongs;
    private int thumbnail;

    public Album(String name, int numOfSongs, int thumbnail) {
        this.name = name;
        this.numOfSongs = numOfSongs;
        this.thumbnail = thumbnail;
    }
}
