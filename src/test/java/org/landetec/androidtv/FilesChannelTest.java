/*
 * Drives MainActivity's files channel from Dart's side under Robolectric and checks both the
 * replies and the files left in external storage. Every line DartSide prints goes into one list. A
 * test either joins that list and matches exact reply text, or reads a single Reply's kind, code
 * or message. One test replays a calls file, one delivers picker results by hand through the
 * activity's shadow, and one builds failing arguments one at a time and ends with a call made
 * after the activity is destroyed.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FilesChannelTest {
    private static final String FILES = MainActivity.FILES_CHANNEL;
    /**
     * Tree URI of the primary volume's root. Tests append to it to build tree and document URIs,
     * and the picker test passes it as the initial location.
     */
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3A";

    /**
     * DartSide's output arrives here in order, so a test can compare whole reply sequences or
     * clear the list to isolate a stretch.
     */
    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);
    private final File storage = Environment.getExternalStorageDirectory();

    /**
     * Builds a document URI inside that tree; Uri.encode escapes the colon and the slashes, so
     * doc("a/b.txt") ends in /document/primary%3Aa%2Fb.txt.
     */
    private static String doc(String path) {
        return TREE + "/document/" + Uri.encode("primary:" + path);
    }

    @Test
    public void callsFileWorksOnFilesAndFolders() throws Exception {
        for (String line : Files.readAllLines(Paths.get("src/test/resources/files/files.calls"))) dart.play(line);
        String out = String.join("\n", lines);
        // The calls file's first two calls are pinned exactly: a read that succeeds with its bytes
        // in a $bytes entry, then a read given no URI.
        assertTrue(out.startsWith("reply getFileBytes success {\"$bytes\":\"bGEgbGEgbGE=\"}\n"
                + "reply getFileBytes error \"INVALID_ARGUMENTS\" \"URI string is required\" null\n"));
        assertTrue(new File(storage, "Music/albums/new").isDirectory());
        assertTrue(new File(storage, "Movies/clips").isDirectory());
        assertFalse(new File(storage, "Download/copy.txt").exists());
        assertFalse(new File(storage, "Movies/clips/song.txt").exists());
        assertFalse(new File(storage, "Movies/song.txt").exists());
        assertTrue(out.contains("reply getFileBytes error \"GET_FILE_FAILED\" \"Failed to get file\" null"));
        assertTrue(out.contains("reply openFile success true"));
        assertTrue(out.contains("reply deleteFile success null\nreply deleteFile success null\n"
                + "reply deleteFile error \"DELETE_FILE_FAILED\" \"Failed to delete file\" null"));
        assertTrue(out.contains("reply pickDirectory success \"content:\\/\\/com.android.externalstorage.documents\\/tree\\/primary%3AMusic\""));
        assertTrue(out.contains("reply pickFiles success [\"content:\\/\\/com.android.externalstorage.documents\\/document\\/primary%3ADownload%2Fsong.txt\"]"));
        assertTrue(out.endsWith("reply pickFiles success null\nreply unknownMethod notImplemented"));
        // Grants taken during the file's picks stay with the content resolver, and the test
        // expects three of them.
        assertEquals(3, dart.activity.getContentResolver().getPersistedUriPermissions().size());
    }

    @Test
    public void pickersTakeOnePickAtATime() {
        // A null kind means no reply has been sent yet: the picker is open and the call waits for
        // its result.
        assertEquals(null, dart.call(FILES, "pickDirectory", Arrays.asList(null, TREE, false)).kind);
        Intent tree = Shadows.shadowOf(dart.activity).peekNextStartedActivityForResult().intent;
        assertEquals(Uri.parse(TREE), tree.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        // While the directory pick is pending, a second one is refused at once instead of
        // queueing.
        DartSide.Reply second = dart.call(FILES, "pickDirectory", Arrays.asList(null, null, null));
        assertEquals("PICK_DIRECTORY_FAILED", second.code);

        // The files picker keeps its own pending call, so it opens while the directory pick still
        // waits; a second files pick is refused the same way.
        assertEquals(null, dart.call(FILES, "pickFiles", Arrays.asList(4, null, null, true, false)).kind);
        Intent files = Shadows.shadowOf(dart.activity).peekNextStartedActivityForResult().intent;
        assertEquals("PICK_FILES_FAILED", dart.call(FILES, "pickFiles", Arrays.asList(null, null, null, false, false)).code);
        // Clearing here leaves only the replies sent by the two results below.
        lines.clear();
        Shadows.shadowOf(dart.activity).receiveResult(files, android.app.Activity.RESULT_OK, null);
        // Results arrive in the reverse order of the calls, and each still reaches its own waiting
        // call; an OK with no data and a cancel both answer success with null.
        Shadows.shadowOf(dart.activity).receiveResult(tree, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("reply pickFiles success null", "reply pickDirectory success null"), lines);
    }

    @Test
    public void failuresAreAnsweredWithTheirCodes() throws Exception {
        // These lines give the calls below real files at a/file.txt and at the storage root, so
        // each failure comes from the other argument.
        dart.play("!file $STORAGE/a/file.txt x");
        dart.play("!file $STORAGE/file.txt x");
        assertEquals("Source file does not exist", dart.call(FILES, "moveFile", Arrays.asList(doc("a/none.txt"), doc("a/b.txt"))).message);
        // The source exists, but the destination tree is rooted at file.txt, which is a file and
        // not a folder.
        assertEquals("Destination directory does not exist or is invalid",
                dart.call(FILES, "moveFile", Arrays.asList(doc("a/file.txt"), TREE + "file.txt/document/primary%3Afile.txt%2Fb")).message);
        // The new path runs through a/file.txt, so a file stands where a folder must be.
        assertEquals("INVALID_PATH", dart.call(FILES, "createDirectory", Arrays.asList(TREE, "a/file.txt/c", false)).code);
        // The parent given as a file URI names a folder that does not exist.
        assertEquals("INVALID_PARENT_URI", dart.call(FILES, "createDirectory", Arrays.asList("file://" + storage + "/none", "c", false)).code);
        assertEquals("COPY_FAILED", dart.call(FILES, "copyFile", Arrays.asList("file://" + storage + "/none.txt", "file://" + storage + "/b.txt")).code);
        assertEquals("Invalid URI: http://host/a", dart.call(FILES, "deleteFile", "http://host/a").message);
        assertEquals("INVALID_ARGUMENTS", dart.call(FILES, "createDirectory", Arrays.asList(TREE, null, false)).code);

        // Once the activity is destroyed, a call is answered with NO_ACTIVITY.
        dart.controller.pause().stop().destroy();
        assertEquals("NO_ACTIVITY", dart.call(FILES, "getFileBytes", "file:///a").code);
    }
}
