// Stand-in for NeoForge's loader: a child-first class loader that passes every class through Mixin, then starts the game.
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Finds the mods, then loads the game and the mods from the class path, each class as Mixin transforms it. */
public final class Launcher extends URLClassLoader {
    /** The mod ids that the mods' neoforge.mods.toml name: theirs and those they depend on. */
    public static final List<String> MOD_IDS = new ArrayList<>();
    private static final Map<String, List<String>> ANNOTATED = new HashMap<>();
    private static final Pattern PARENT_FIRST = Pattern.compile("(java|org\\.spongepowered|org\\.objectweb\\.asm|net\\.neoforged\\.fml\\.loading)\\.");
    static IMixinTransformer transformer;
    static Launcher loader;

    private Launcher(URL[] classPath) {
        super(classPath, Launcher.class.getClassLoader());
    }

    static URL[] classPath() throws IOException {
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) urls[i] = Path.of(entries[i]).toUri().toURL();
        return urls;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            URL url = PARENT_FIRST.matcher(name).lookingAt() ? null : findResource(name.replace('.', '/') + ".class");
            if (url == null) return super.loadClass(name, resolve);
            try (InputStream in = url.openStream()) {
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    /** The names of the mods' classes that carry the annotation {@code type}. */
    public static List<String> annotated(Class<?> type) {
        return ANNOTATED.getOrDefault(Type.getDescriptor(type), List.of());
    }

    /**
     * Finds each mod by its neoforge.mods.toml: its id, its mixin configs and its annotated classes. Then starts
     * Mixin with those configs and runs the game with {@code args}.
     */
    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                Matcher m = Pattern.compile("(modId|config)\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) {
                    if (m.group(1).equals("config")) Mixins.addConfiguration(m.group(2));
                    else MOD_IDS.add(m.group(2));
                }
            }
            scan(toml.toURI());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        loader = new Launcher(classPath());
        Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Indexes the runtime annotations of the classes in the mod whose toml is at {@code toml}, without loading them. */
    private static void scan(URI toml) throws IOException {
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        try (Stream<Path> files = Files.walk(Path.of(toml).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode a : node.visibleAnnotations) {
                    ANNOTATED.computeIfAbsent(a.desc, d -> new ArrayList<>()).add(node.name.replace('/', '.'));
                }
            }
        }
    }
}
