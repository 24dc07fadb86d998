package unnamed;

import java.io.File;

/** Stand-in for a storage library's file-backed store: keeps its file, backup file and name. */
public class FileStoreBase {
    public final File file;
    public final File backupFile;
    public final String name;

    public FileStoreBase(File file, File backupFile, String name) {
        this.file = file;
        this.backupFile = backupFile;
        this.name = name;
    }
}
