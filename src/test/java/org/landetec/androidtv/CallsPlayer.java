package org.landetec.androidtv;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: plays the calls file named by -Dcalls against MainActivity, one call
 * a line, printing each reply and every event. Not part of the test run (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class CallsPlayer {
    @Test
    public void play() throws Exception {
        DartSide dart = new DartSide(System.out::println);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            dart.play(line);
        }
        dart.controller.pause().stop().destroy();
    }
}
