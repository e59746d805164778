// Stands in for the API server's image files: every image path answers one small plain PNG.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** A 64×64 PNG of one colour, written byte by byte (no image library). */
final class Png {

    private static final int SIZE = 64;
    private static final int[] RGB = {0x9E, 0xB8, 0xD9};
    private static byte[] png;

    private Png() {
    }

    /** A path ending in an image extension, or lying under an "images" folder. */
    static boolean isImagePath(String path) {
        String p = path.toLowerCase();
        return p.matches(".*\\.(png|jpg|jpeg|gif|webp)") || p.contains("/images/");
    }

    static synchronized byte[] bytes() {
        if (png == null) {
            byte[] raw = new byte[SIZE * (1 + SIZE * 3)];
            for (int y = 0, i = 0; y < SIZE; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < SIZE; x++) {
                    raw[i++] = (byte) RGB[0];
                    raw[i++] = (byte) RGB[1];
                    raw[i++] = (byte) RGB[2];
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw);
            d.finish();
            byte[] buf = new byte[raw.length + 64];
            int n = d.deflate(buf);
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(SIZE).putInt(SIZE)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
