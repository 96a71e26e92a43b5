/*
 * Checked exception for a missing network connection, with a default or custom message.
 */
package com.allelio.core.common;

public class NoInternetException extends Exception {
    public NoInternetException() {
        super("No internet! Check your internet and try again");
    }

    public NoInternetException(String msg) {
        super(msg);
    }
}
