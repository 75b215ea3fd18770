/*
 * Stores each resource under dir as a data file named info.fileName plus a sibling meta file
 * holding its BaseFileInfo as JSON. write goes through a temporary file, renames it, then writes
 * the meta file. trim later sweeps old data files, their meta files and leftover temporary files.
 * The enabled flag gates only read and write; delete and trim act on the directory either way.
 */
package com.syteno.stencil.component.webview.cache;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.BaseFileInfo;
import unnamed.LogUtil;

/**
 * Cache of downloaded web resources kept as files under one directory. FileCacheManager creates
 * them and WebCacheManager holds a main and a backup one. Each resource is a data file and, beside
 * it, a ".meta" file with what the server said about it (BaseFileInfo as JSON).
 */
public class FileCache {

    private static final String TAG = "FileCache";
    private static final String META = ".meta";

    private final File dir;
    private final boolean enabled;

    public FileCache(String dirPath, boolean enabled) {
        this.dir = new File(dirPath);
        this.enabled = enabled;
    }

    public String getDir() {
        return dir.getAbsolutePath();
    }

    /**
     * A disabled cache keeps nothing and finds nothing.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public File file(String fileName) {
        return new File(dir, fileName);
    }

    /**
     * What is known of the stored file fileName, or null when it is not stored.
     */
    public BaseFileInfo read(String fileName) {
        if (!enabled) {
            return null;
        }
        File data = file(fileName);
        File meta = file(fileName + META);
        // A data file without its meta file, or the reverse, counts as not stored.
        if (!data.isFile() || !meta.isFile()) {
            return null;
        }
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(meta.toPath());
            BaseFileInfo info = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), BaseFileInfo.class);
            if (info != null) {
                // The path in the meta is replaced by where the data lies now.
                info.filePath = data.getAbsolutePath();
            }
            return info;
        } catch (IOException | RuntimeException e) {
            // Unreadable or malformed JSON is logged and treated as a miss instead of failing the
            // caller.
            LogUtil.warn(TAG, "unreadable meta of " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * Stores data as info.fileName with its facts; info.filePath is set to where it lies.
     */
    public boolean write(BaseFileInfo info, byte[] data) {
        if (!enabled || info == null || info.fileName == null || data == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.error(TAG, "cannot create " + dir);
            return false;
        }
        File target = file(info.fileName);
        File temp = file(info.fileName + ".tmp");
        try {
            // Data goes to a .tmp file first, so a failed write never truncates the file already
            // stored under that name; the catch deletes the temp.
            writeFile(temp, data);
            if (target.exists() && !target.delete()) {
                return false;
            }
            if (!temp.renameTo(target)) {
                return false;
            }
            // Set before serialising, so the meta file records the path too; if the meta write
            // fails after the rename, the data stays but read treats it as missing.
            info.filePath = target.getAbsolutePath();
            writeFile(file(info.fileName + META), JSON.toJSONString(info).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.error(TAG, "cannot write " + info.fileName + ": " + e);
            temp.delete();
            return false;
        }
    }

    public boolean delete(String fileName) {
        boolean data = file(fileName).delete();
        boolean meta = file(fileName + META).delete();
        // True when either file went; false when neither existed or could be deleted.
        return data || meta;
    }

    /**
     * Deletes the stored files last written before the given time; returns how many resources went.
     */
    public int trim(long olderThan) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        int removed = 0;
        for (File file : files) {
            // Meta files are skipped here and removed with their data file by delete.
            if (file.getName().endsWith(META)) {
                continue;
            }
            if (file.lastModified() < olderThan) {
                String name = file.getName();
                // Leftover temporaries of failed writes are deleted but not counted. Example: with
                // olderThan one day ago, an old a.js and its a.js.meta go and count 1, while an
                // old b.js.tmp goes uncounted.
                if (name.endsWith(".tmp")) {
                    file.delete();
                } else if (delete(name)) {
                    removed++;
                }
            }
        }
        return removed;
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
