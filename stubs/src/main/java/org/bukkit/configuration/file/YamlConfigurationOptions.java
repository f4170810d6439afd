// Stand-in for the server's Bukkit API.
package org.bukkit.configuration.file;

/**
 * Unlike Bukkit's class, this stub has no options base class and only two options.
 */
public class YamlConfigurationOptions {

    boolean copyDefaults;
    String header;

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }
}
