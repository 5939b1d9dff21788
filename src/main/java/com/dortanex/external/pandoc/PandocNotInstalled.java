package com.dortanex.external.pandoc;

/**
 * Exception for pandoc not existing on the servers running the code.
 */
public class PandocNotInstalled extends Exception {
    public PandocNotInstalled(String s) {
        super(s);
    }

    /**
     * Wraps the IOException from starting the process when the pandoc executable cannot be found.
     */
    public PandocNotInstalled(Throwable e) {
        super(e);
    }
}
