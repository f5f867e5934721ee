// Stand-in for AndroidIOC's download event: status LOADING (with progress 0-100), FAILURE, STOP or
// SUCCESS (with the file).
package com.android.pc.ioc.download;

import java.io.File;

public class FileResultEntity {
    public static final int LOADING = 0;
    public static final int FAILURE = 1;
    public static final int STOP = 2;
    public static final int SUCCESS = 3;

    private final String url;
    private final int status;
    private final int progress;
    private final File file;

    FileResultEntity(String url, int status, int progress, File file) {
        this.url = url;
        this.status = status;
        this.progress = progress;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }
}
