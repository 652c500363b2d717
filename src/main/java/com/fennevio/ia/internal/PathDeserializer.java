/*
 * A Jackson scalar deserializer that turns a JSON string into a java.nio.file.Path. Text without a
 * colon, and on drive-letter systems text that starts with a letter and a colon, goes straight to
 * Paths.get. Any other text is parsed as a URI and resolved through Paths.get(URI). If no file
 * system exists for that URI, it falls back to a FileSystemProvider found by ServiceLoader.
 * Non-string tokens go to handleUnexpectedToken, and every construction failure goes to
 * handleInstantiationProblem with the original text.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.spi.FileSystemProvider;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.core.JsonToken;

public final class PathDeserializer extends StdScalarDeserializer {
    /**
     * Set once at class load. It is true when any root from File.listRoots starts with a letter
     * followed by a colon, such as "C:\".
     */
    private final static boolean hasDriveLetters;
    static {
        boolean withDrives = false;
        for (File child : File.listRoots()) {
            String path = child.getPath();
            if ((path.length() >= 2) && Character.isLetter(path.charAt(0)) && (path.charAt(1) == ':')) {
                withDrives = true;
                break;
            }
        }
        hasDriveLetters = withDrives;
    }

    public PathDeserializer() {
        super(Path.class);
    }

    @Override
    public final Object deserialize(JsonParser jsonparser, DeserializationContext deserializationcontext) throws IOException {
        return deserializePath(jsonparser, deserializationcontext);
    }

    private Path deserializePath(JsonParser jsonparser, DeserializationContext deserializationcontext) throws IOException {
        if (!jsonparser.hasToken(JsonToken.VALUE_STRING)) {
            return (Path) deserializationcontext.handleUnexpectedToken(Path.class, jsonparser);
        }

        String text = jsonparser.getText();
        // Without a colon the text cannot carry a URI scheme, so "data/a.txt" becomes a plain
        // relative path.
        if (text.indexOf(':') < 0) {
            return Paths.get(text);
        }
        // Without this check, "C:/temp" would be read as a URI whose scheme is "C".
        if (hasDriveLetters && (text.length() >= 2)
                && Character.isLetter(text.charAt(0))
                && (text.charAt(1) == ':')) {
            return Paths.get(text);
        }
        URI platform = null;
        try {
            platform = new URI(text);
        } catch (URISyntaxException e) {
            return (Path) deserializationcontext.handleInstantiationProblem(this.handledType(), text, e);
        }
        try {
            return Paths.get(platform);
        } catch (FileSystemNotFoundException e) {
            try {
                String scheme = platform.getScheme();
                ServiceLoader<FileSystemProvider> loadedProviders = ServiceLoader.load(FileSystemProvider.class);

                // The providers come from the thread context class loader. They are compared by
                // scheme case-insensitively, and the first match wins.
                for (FileSystemProvider provider : loadedProviders) {
                    if (provider.getScheme().equalsIgnoreCase(scheme)) {
                        return provider.getPath(platform);
                    }
                }
                return (Path) deserializationcontext.handleInstantiationProblem(this.handledType(), text, e);
            } catch (ServiceConfigurationError e2) {
                // The suppressed FileSystemNotFoundException stays attached to the reported error.
                e2.addSuppressed(e);
                return (Path) deserializationcontext.handleInstantiationProblem(this.handledType(), text, e2);
            }
        } catch (Exception e) {
            return (Path) deserializationcontext.handleInstantiationProblem(this.handledType(), text, e);
        }
    }
}
