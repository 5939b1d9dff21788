/*
 * Checked exception with a fixed message, declared by the event retrieval method.
 */
package com.dortanex.logging;

public class NoSuchEventExist extends Exception {

    public NoSuchEventExist() {
        super("No such event exists.");
    }
}
