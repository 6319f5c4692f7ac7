/*
 * Starts a StringBuilder seeded with the given text, ready for chained appends.
 */
package app.interpolation;

/**
 * Start of a string built by appends.
 */
public final class Interpolation {
    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }
}
