// Stand-in for Bukkit's FileConfiguration: the keys of a YAML file.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;

public class FileConfiguration extends HashMap<String, Object> {
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Unlike Bukkit, non-string items are not converted to strings.
		return (List<String>) getOrDefault(path, List.of());
	}
}
