package com.dralelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AESHelpTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        // Long enough that the Base64 text is broken into lines.
        String text = "{\"data\":{\"ads\":[]},\"name\":\"广告\"}".repeat(8);
        String secret = AESHelp.encrypt(text);

        assertNotEquals(text, secret);
        // Re-encoding with 76-character MIME lines and "\n" separators gives the same text, so
        // encrypt breaks its lines exactly this way.
        assertEquals(java.util.Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(
                java.util.Base64.getMimeDecoder().decode(secret)), secret);
        assertEquals(text, AESHelp.decrypt(secret));
    }

    @Test
    public void decryptOfTextThatIsNotItsOutputGivesNull() throws Exception {
        // The input is valid Base64 but not encrypt's output, and it decrypts to null instead of
        // throwing.
        assertNull(AESHelp.decrypt(Base64.encode("plain text!".getBytes(), "US-ASCII")));
    }

    @Test
    public void base64MatchesTheStandardAlphabetAndPadding() throws Exception {
        // Lengths 0 to 3 cover every padding case: "" gives "", "a" gives "YQ==", "ab" gives
        // "YWI=", and "abc" gives "YWJj" with no padding.
        for (String text : new String[]{"", "a", "ab", "abc"}) {
            String expected = java.util.Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
            assertEquals(expected, Base64.encode(text));
            assertEquals(text, Base64.decode(expected));
        }
    }
}
