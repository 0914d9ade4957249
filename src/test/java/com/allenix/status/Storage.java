/*
 * Each test owns one instance. file and expect record the outermost folder a path brings into
 * being, and removeAll deletes each recorded folder with everything under it.
 */
package com.allenix.status;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Files that a test puts under /storage/emulated/0, the real file system under Robolectric. It
 * removes all that it made, and the folders that the app makes where a test expects it to.
 */
final class Storage {
    static final String ROOT = "/storage/emulated/0/";
    private final List<File> made = new ArrayList<>();

    /** Writes a file whose content is its own name, making its folders. */
    File file(String path) throws IOException {
        File file = new File(ROOT + path);
        // Called before mkdirs, so it still sees which folders do not exist yet.
        expect(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), file.getName().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Marks the outermost folder of this path that does not exist yet as one to remove. */
    void expect(String path) {
        File missing = null;
        // Walks up until a folder exists. For example, with WhatsApp/Media/.Statuses/IMG-10.jpg
        // and no WhatsApp folder yet, missing ends as ROOT + "WhatsApp".
        for (File at = new File(ROOT + path); at != null && !at.exists(); at = at.getParentFile()) {
            missing = at;
        }
        // It is null when the whole path exists already, so nothing is marked.
        if (missing != null) {
            made.add(missing);
        }
    }

    void removeAll() {
        // Each marked folder goes with everything in it, including files the app wrote there
        // later.
        for (int i = made.size() - 1; i >= 0; i--) {
            remove(made.get(i));
        }
        made.clear();
    }

    private static void remove(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                remove(child);
            }
        }
        file.delete();
    }
}
