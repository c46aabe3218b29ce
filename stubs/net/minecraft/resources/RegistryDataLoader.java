// Stand-in for the host type net.minecraft.resources.RegistryDataLoader (Minecraft 1.21 / NeoForge): loads the data-driven damage types that data packs on the class path ship as data/<namespace>/damage_type/<name>.json.
package net.minecraft.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageType;

/**
 * Unlike the game, which decodes every data-driven registry through codecs and a resource manager,
 * this stub loads only damage types and takes just message_id and exhaustion from each file by
 * regex, ignoring scaling and all other fields.
 */
public class RegistryDataLoader {
    private static final Pattern MESSAGE_ID = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern EXHAUSTION = Pattern.compile("\"exhaustion\"\\s*:\\s*([-+0-9.eE]+)");

    /** Registers each damage type file found in a class path directory (jars are not searched), once. */
    public static void load(RegistryAccess registryAccess) {
        Registry<DamageType> registry = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
        try {
            Enumeration<URL> roots = RegistryDataLoader.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!root.getProtocol().equals("file")) continue;
                List<Path> namespaces;
                try (Stream<Path> s = Files.list(Path.of(root.toURI()))) { namespaces = s.toList(); }
                for (Path namespace : namespaces) {
                    Path dir = namespace.resolve("damage_type");
                    if (!Files.isDirectory(dir)) continue;
                    List<Path> files;
                    try (Stream<Path> s = Files.list(dir)) { files = s.filter(f -> f.toString().endsWith(".json")).toList(); }
                    for (Path file : files) {
                        String name = file.getFileName().toString();
                        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE,
                                ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), name.substring(0, name.length() - 5)));
                        if (registry.containsKey(key.location())) continue;
                        String json = Files.readString(file);
                        Matcher id = MESSAGE_ID.matcher(json);
                        Matcher exhaustion = EXHAUSTION.matcher(json);
                        if (!id.find() || !exhaustion.find()) throw new IllegalStateException("Bad damage type file " + file);
                        Registry.register(registry, key, new DamageType(id.group(1), Float.parseFloat(exhaustion.group(1))));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the data packs", e);
        }
    }
}
