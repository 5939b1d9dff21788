package com.dortanex.tags.meaningful;

/**
 * An exception thrown if a tag cannot be found.
 */
public class NoSuchTagException extends Exception {

}
