package unnamed;

import android.os.Environment;

/** Stand-in for the download plugin's shared-storage kinds, by index; each starts a picker in its own folder. */
public final class PickerType {
    public static final PickerType downloads = new PickerType(Environment.DIRECTORY_DOWNLOADS);
    public static final PickerType images = new PickerType(Environment.DIRECTORY_PICTURES);
    public static final PickerType video = new PickerType(Environment.DIRECTORY_MOVIES);
    public static final PickerType audio = new PickerType(Environment.DIRECTORY_MUSIC);
    public static final PickerType files = new PickerType(Environment.DIRECTORY_DOCUMENTS);
    public static final PickerType external = new PickerType("");
    public static final TypeMap byIndex = new TypeMap(downloads, images, video, audio, files, external);

    /** The folder of shared storage, "" for its root. */
    public final String folder;

    private PickerType(String folder) {
        this.folder = folder;
    }
}
