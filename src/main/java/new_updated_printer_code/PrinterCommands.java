package new_updated_printer_code;

/**
 * ESC/POS commands sent to the receipt printer.
 */
public class PrinterCommands {

    /** ESC a n: justification of the following lines, n = 0 left, 1 centre, 2 right. */
    public static final byte[] ESC_ALIGN_LEFT = new byte[]{0x1B, 'a', 0x00};
    public static final byte[] ESC_ALIGN_CENTER = new byte[]{0x1B, 'a', 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = new byte[]{0x1B, 'a', 0x02};
}
