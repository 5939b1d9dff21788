package com.dortanex.external.pandoc;

/**
 * Exception for misconfiguration of Pandoc Output Stream.
 */
public class PandocMisconfiguration extends Exception {
    /**
     * Thrown by the builder when a required setting is null. The message names that setting.
     */
    public PandocMisconfiguration(String s) {
        super(s);
    }
}
