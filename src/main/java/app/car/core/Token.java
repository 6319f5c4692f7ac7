package app.car.core;

/**
 * This class has no fields or methods, so every instance carries no data.
 */
public class Token {

    // The arguments are not stored.
    public Token(String text, int number) {
    }
}
