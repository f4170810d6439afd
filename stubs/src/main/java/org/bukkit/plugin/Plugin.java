// Stand-in for the server's Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares only a few of Bukkit's Plugin methods.
 */
public interface Plugin {

    File getDataFolder();

    boolean isEnabled();

    Logger getLogger();

    FileConfiguration getConfig();

    void reloadConfig();
}
