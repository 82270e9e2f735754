// Stand-in for the Android host's dex reading: a Robolectric shadow of dalvik.system.DexFile. Robolectric runs no dex,
// so whatever path is opened, entries() lists the class names of the project's compiled classes, found in the
// directory that holds com.xm.cmycontrol.Routers. Routers.init (via ClassUtils) finds its routers this way.
package com.xm.stubs;

import com.xm.cmycontrol.Routers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * The path is ignored and nothing is opened here, unlike the real DexFile, which opens that
     * file and throws IOException if it cannot.
     */
    @Implementation
    protected void __constructor__(String fileName) {
        // 无 dex 可打开
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        String self = Routers.class.getName().replace('.', '/') + ".class";
        String url = Routers.class.getClassLoader().getResource(self).toString();
        List<String> names = new ArrayList<>();
        Path root = Paths.get(URI.create(url.substring(0, url.length() - self.length())));
        try (Stream<Path> files = Files.walk(root)) {
            files.forEach(file -> addClassName(names, root.relativize(file).toString().replace('\\', '/')));
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
        // 无 dex 需关闭
    }

    private static void addClassName(List<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
