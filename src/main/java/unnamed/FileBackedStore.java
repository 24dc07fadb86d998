/*
 * A FileStoreBase built from a file, a backup file and a name.
 */
package unnamed;

import java.io.File;

public final class FileBackedStore extends FileStoreBase {
    public FileBackedStore(File file, File backupFile, String name) {
        super(file, backupFile, name);
    }
}
