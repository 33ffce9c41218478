package new_updated_printer_code;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns images into ESC/POS printer commands.
 */
public class Utils {

    /**
     * The bitmap as one ESC/POS raster bit image command, GS v 0 m xL xH yL yH d1...dk: m = 0
     * (normal scale), x = bytes per row ((width + 7) / 8), y = rows, then the rows top to bottom,
     * each pixel one bit, most significant bit first. A dark, opaque pixel (luminance below 128)
     * is a printed dot; light or transparent pixels and the padding bits at a row's end are not.
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int row_bytes = (width + 7) / 8;
        byte[] command = new byte[8 + row_bytes * height];
        command[0] = 0x1D;
        command[1] = 'v';
        command[2] = '0';
        command[3] = 0;
        command[4] = (byte) (row_bytes & 0xFF);
        command[5] = (byte) ((row_bytes >> 8) & 0xFF);
        command[6] = (byte) (height & 0xFF);
        command[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bmp.getPixel(x, y);
                int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                if (Color.alpha(color) >= 128 && luminance < 128) {
                    command[8 + y * row_bytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }
}
