/*
 * Plain holder of a video's id, title and href in public fields, with a no-arg constructor for
 * JSON reading; the two-argument form leaves title null.
 */
package it.lorvelin.aav.auto.utils;

/**
 * A video of a page's list, read from JSON with the keys id, title and href.
 */
public class Video {
    public String id;
    public String title;
    public String href;

    public Video() {
    }

    public Video(String id, String href) {
        this.id = id;
        this.href = href;
    }
}
