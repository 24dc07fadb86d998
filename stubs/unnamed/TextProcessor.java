package unnamed;

import java.util.HashMap;

/** Stand-in for the Flutter engine's process-text method handler. */
public interface TextProcessor {
    /** The text-processing activities: id to label. */
    HashMap queryTextActions();

    /** Runs one on the text; the result gets the processed text, or null when there is none. */
    void processTextAction(String id, String text, boolean readOnly, MethodResult result);
}
