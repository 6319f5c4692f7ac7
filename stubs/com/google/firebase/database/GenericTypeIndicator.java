// Stand-in for the Firebase remote database: names a generic type to read a value as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
