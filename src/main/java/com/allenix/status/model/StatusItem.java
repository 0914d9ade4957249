/*
 * Immutable value for one listed file, carrying its path, display title and source type. Only the
 * path and the type have getters.
 */
package com.allenix.status.model;

/**
 * One file in a status or saved folder. The type names the app it came from: 0 WhatsApp,
 * 1 GBWhatsApp, 2 WhatsApp Business; the save listeners pick the Status Saver folder by it.
 */
public class StatusItem {
    private final String path;
    private final String title;
    private final int type;

    public StatusItem(String path, String title, int type) {
        this.path = path;
        this.title = title;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
