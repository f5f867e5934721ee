// Stand-in for libpag (com.tencent.tav:libpag), whose classes load native code that cannot run on a
// host JVM: a PAG animation file, read from the app's assets or from a file path (the animation itself
// is not decoded).
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;
    private final byte[] data;

    private PAGFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /** The file at path in the assets, or null when it can't be read (as libpag answers). */
    public static PAGFile Load(AssetManager assets, String path) {
        if (assets == null || path == null) return null;
        try (InputStream in = assets.open(path)) {
            return read(path, in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at path on the device, or null when it can't be read (as libpag answers). */
    public static PAGFile Load(String path) {
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            return read(path, in);
        } catch (IOException e) {
            return null;
        }
    }

    private static PAGFile read(String path, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new PAGFile(path, out.toByteArray());
    }

    public String path() {
        return path;
    }
}
