/*
 * Reports whether a UUID is listed in loggedin.txt in the working directory, re-reading the whole
 * file on every query.
 */
package com.jalrotec.api.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AuthMeBridgeReader {
    private static final File FILE = new File("loggedin.txt");
    private static final Set<UUID> LOGGED_IN = new HashSet<UUID>();

    public static boolean isLoggedIn(UUID uuid) {
        reloadIfNeeded();
        return LOGGED_IN.contains(uuid);
    }

    private static void reloadIfNeeded() {
        // Cleared first, so a missing file means nobody counts as logged in and lines removed from
        // the file take effect on the next query.
        LOGGED_IN.clear();
        if (!FILE.exists()) return;
        try (BufferedReader in = new BufferedReader(new FileReader(FILE))) {
            String line;
            while ((line = in.readLine()) != null) {
                try {
                    // Surrounding spaces are trimmed; lines that are not UUIDs are skipped.
                    LOGGED_IN.add(UUID.fromString(line.trim()));
                } catch (IllegalArgumentException ignored) {}
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
