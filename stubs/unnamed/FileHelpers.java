package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import kotlin.io.FilesKt;

/** Stand-in for Kotlin's shrunk file helpers: the extension and the whole content. */
public final class FileHelpers {
    private FileHelpers() {}

    public static String extension(File file) {
        return FilesKt.getExtension(file);
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
