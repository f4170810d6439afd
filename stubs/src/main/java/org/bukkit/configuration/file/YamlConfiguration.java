// Stand-in for the server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<String, Object> values = new Yaml().load(Files.readString(file.toPath()));
            if (values != null) config.values = values;
        } catch (NoSuchFileException e) {
            // Not written yet: the configuration starts empty.
        } catch (IOException e) {
            // Bukkit logs this and returns the empty configuration instead.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
