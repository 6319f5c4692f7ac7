package app.events.extra;

/**
 * Declares no members; instances differ only by identity.
 */
public class Marker {

}
