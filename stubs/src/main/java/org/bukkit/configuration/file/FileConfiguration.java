// Stand-in for the server's Bukkit API: values by dotted path, with defaults, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = defaults;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) section.put(keys[i], child = new LinkedHashMap<String, Object>());
            section = cast(child);
        }
        section.put(keys[keys.length - 1], value);
    }

    /**
     * Ignores defaults; Bukkit's isSet also counts them when copyDefaults is on.
     */
    public boolean isSet(String path) {
        return get(values, path) != null;
    }

    public String getString(String path) {
        Object value = get(values, path);
        if (value == null) value = get(defaults, path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, Boolean.TRUE.equals(get(defaults, path)));
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(values, path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) merge(defaults, values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dumper).dump(values));
    }

    private static Object get(Map<String, Object> root, String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? cast(value).get(key) : null;
        return value;
    }

    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object have = into.get(key);
            // A section gets a copy, so that defaults and values never share one.
            if (have == null && value instanceof Map) into.put(key, have = new LinkedHashMap<String, Object>());
            if (have == null) into.put(key, value);
            else if (have instanceof Map && value instanceof Map) merge(cast(value), cast(have));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object section) {
        return (Map<String, Object>) section;
    }
}
