/*
 * Checks StringLib's number formatting with commas, its lenient int parsing and the stripping of
 * text down to letters and digits.
 */
package com.brinorel.stockpick.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringLibTest {

    private final StringLib stringLib = StringLib.getInstance();

    @Test
    public void commaString() {
        assertEquals("1,234,567", stringLib.getCommaString(1234567));
    }

    @Test
    public void intOfText() {
        assertEquals(12, stringLib.getInt(" 12 "));
        // Text that is not a whole number after trimming gives 0, as null does.
        assertEquals(0, stringLib.getInt("12시"));
        assertEquals(0, stringLib.getInt(null));
    }

    @Test
    public void veryPlainTextKeepsLettersAndDigits() {
        assertEquals("속보삼성전자3분기실적AB", stringLib.getVeryPlainText("[속보] 삼성전자, 3분기 실적 'A+B'!"));
    }
}
