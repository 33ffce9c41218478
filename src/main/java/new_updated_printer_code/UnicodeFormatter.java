package new_updated_printer_code;

/**
 * Hex text of bytes, for the log.
 */
public class UnicodeFormatter {

    /**
     * The two hex digits of b, without "0x": 44 gives "2c" and -1 gives "ff".
     */
    public static String byteToHex(byte b) {
        char[] hex_digits = "0123456789abcdef".toCharArray();
        return new String(new char[]{hex_digits[(b >> 4) & 0x0F], hex_digits[b & 0x0F]});
    }
}
