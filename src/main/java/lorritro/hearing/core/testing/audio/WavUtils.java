/*
 * Reads WAV data from a stream. readHeader parses the header into an AudioParam and leaves the
 * stream at the first sample byte. The read methods then take that many bytes, and some scale each
 * 16-bit little-endian sample by a volume factor. Headers that are not PCM, or that have other
 * than one or two channels, 11025 to 48000 Hz, or 8 or 16 bits, raise an Exception.
 */
package lorritro.hearing.core.testing.audio;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * wav文件操作工具
 */
public class WavUtils {

    private static final String TAG = "WavUtils";

    private static final String RIFF_ID = "RIFF";
    private static final String WAVE_ID = "WAVE";
    private static final String FMT_ID = "fmt ";
    private static final String DATA_ID = "data";
    private static final String ASCII_CHARSET = "ASCII";
    /**
     * Size of the canonical header, which has a 16-byte format chunk and the data chunk header at
     * bytes 36 to 43.
     */
    private static final int HEADER_SIZE = 44;

    /**
     * Read the .wav file header info, getting out sample rate, channels, bits and data size
     *
     * @param inputStream The .wav file input stream
     * @return The wav file metadata
     */
    public static AudioParam readHeader(InputStream inputStream) throws Exception {
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        inputStream.read(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        ((Buffer) buffer).rewind();
        ((Buffer) buffer).position(buffer.position() + 20);
        // Offset 20 holds the format code; the chunk ids and sizes before it are skipped unread.
        short format = buffer.getShort();
        check(format == 1, "Unsupported encoding: " + format);          // 1 means Linear PCM
        short channels = buffer.getShort();
        check(channels == 1 || channels == 2, "Unsupported channels: " + channels);
        int rate = buffer.getInt();
        check(rate <= 48000 && rate >= 11025, "Unsupported rate: " + rate); // 11.025kHz - 48kHz
        ((Buffer) buffer).position(buffer.position() + 6);//skip 4+2 bytes
        // After this read the position is 36, where the data chunk header sits in the canonical
        // layout.
        short bits = buffer.getShort();
        check(bits == 16 || bits == 8, "Unsupported bits: " + bits);
        int extra = buffer.getInt(16) - 16; // format chunk bytes beyond the 16 read above
        // A longer format chunk pushes the data header past byte 43. The already-read bytes beyond
        // the extension move to 36, the rest of the extension is skipped, and the stream fills up
        // to 43. Example: extra 2 keeps bytes 38 to 43 and reads 2 more; extra 20 keeps none,
        // skips 12 and reads 8.
        if (extra > 0) {
            int kept = Math.max(8 - extra, 0);
            System.arraycopy(buffer.array(), buffer.arrayOffset() + HEADER_SIZE - kept,
                    buffer.array(), buffer.arrayOffset() + 36, kept);
            inputStream.skip(Math.max(extra - 8, 0));
            inputStream.read(buffer.array(), buffer.arrayOffset() + 36 + kept, 8 - kept);
        }
        int dataSize = 0;
        // Each other chunk is skipped by its size, and the next chunk's 8-byte header is read into
        // the buffer start for the next test.
        while (buffer.getInt() != 0x61746164) { // "data" chunk id read as a little-endian int
            Log.d(TAG, "Skipping non-data chunk");
            int size = buffer.getInt();
            inputStream.skip(size);

            ((Buffer) buffer).rewind();
            inputStream.read(buffer.array(), buffer.arrayOffset(), 8);
            ((Buffer) buffer).rewind();
        }
        // The size that follows the data id; the stream now sits at the first sample.
        dataSize = buffer.getInt();
        check(dataSize > 0, "wrong DataSize: " + dataSize);
        return new AudioParam(channels, rate, bits, dataSize);
    }

    private static void check(boolean test, String msg) throws Exception {
        if (!test) {
            throw new Exception(msg);
        }
    }

    /**
     * count is in 16-bit samples, so twice as many bytes are read.
     */
    public static byte[] readSamples(int count, InputStream is, float volume) throws IOException {
        byte[] audioData = new byte[count * 2];
        is.read(audioData, 0, audioData.length);
        return toScaledBytes(toShorts(audioData), volume);
    }

    /**
     * Returns the bytes unchanged, as many as the header's data size.
     */
    public static byte[] readData(AudioParam waveArgs, InputStream inputStream) throws IOException {
        byte[] audioData = new byte[waveArgs.getDataSize()];
        inputStream.read(audioData, 0, audioData.length);
        return audioData;
    }

    public static byte[] readScaledData(AudioParam waveArgs, InputStream inputStream, float volume) throws IOException {
        byte[] audioData = new byte[waveArgs.getDataSize()];
        inputStream.read(audioData, 0, audioData.length);
        return toScaledBytes(toShorts(audioData), volume);
    }

    /**
     * Writes each sample low byte first, the order toShorts reads.
     */
    private static byte[] toBytes(short[] shorts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
        for (short item : shorts) {
            bytes.write(item & 255);
            bytes.write((item >> 8) & 255);
        }

        return bytes.toByteArray();
    }

    private static byte[] toScaledBytes(short[] shorts, float volume) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
        for (short shortItem : shorts) {
            // The product is cast back to a short; for volumes from 0 to 1 it stays in range, for
            // example 0.5 times 20000 gives 10000.
            short item = (short) (volume * shortItem);
            bytes.write(item & 255);
            bytes.write((item >> 8) & 255);
        }
        return bytes.toByteArray();
    }

    private static short[] toShorts(byte[] data) {
        // An odd trailing byte is dropped by the division.
        short[] shorts = new short[data.length / 2];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte is masked, so sign extension comes only from the high byte.
            shorts[i] = (short) (data[i * 2] & 255 | data[i * 2 + 1] << 8);
        }
        return shorts;
    }

}
