/*
 * Builds a random six-character code from the 36 digits and uppercase letters, each drawn
 * uniformly, giving 36^6 = 2,176,782,336 possible codes; separate calls can return the same code.
 */
package com.dortanex.shortenurl.util;

import java.util.Random;

public class ShortenURLUtil {

    private Random random = new Random();

    private static final String TABLE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int MAX_LENGTH = 6;


    public final String shortenURL(String url) {
        String ret = "";

        while (ret.length() < MAX_LENGTH) {
            int start = random.nextInt(TABLE.length());
            ret += TABLE.substring(start, start + 1);
        }

        return ret;
    }

}
