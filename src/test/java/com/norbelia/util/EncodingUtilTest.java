/*
 * Checks that toUTF8 percent-encodes the euro sign as three UTF-8 bytes and a surrogate-pair emoji
 * as four, while leaving the ASCII letter as it is.
 */
package com.norbelia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodingUtilTest {

    @Test
    public void toUTF8EncodesCharactersOutsideLatin1() {
        assertEquals("a%E2%82%AC%F0%9F%98%80", EncodingUtil.toUTF8("a\u20ac\ud83d\ude00"));
    }
}
