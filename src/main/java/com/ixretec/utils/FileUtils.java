/*
 * Reads a whole file and turns its bytes into one Base64 string with no line breaks; if reading
 * fails it returns an empty string.
 */
package com.ixretec.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 文件工具：把文件内容编成一行 Base64（上传头像用）；读不到文件时返回空串。
 */
public class FileUtils {

    public static String fileToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
