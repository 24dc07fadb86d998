package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The letterbox crop: the picture's content rectangle in video pixels (size, then left and top). Equal
 * values are the same crop, so an unchanged crop is not applied twice.
 */
public final class CropRect {
    public final int width;
    public final int height;
    public final int left;
    public final int top;

    public CropRect(int width, int height, int left, int top) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    /** The crop under the keys that setLetterboxCrop takes, with the video size it was found in. */
    public Map toMap(int videoWidth, int videoHeight) {
        Map map = new LinkedHashMap();
        map.put("w", width);
        map.put("h", height);
        map.put("x", left);
        map.put("y", top);
        map.put("videoWidth", videoWidth);
        map.put("videoHeight", videoHeight);
        return map;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CropRect)) {
            return false;
        }
        CropRect rect = (CropRect) other;
        return width == rect.width && height == rect.height && left == rect.left && top == rect.top;
    }

    @Override
    public int hashCode() {
        return ((width * 31 + height) * 31 + left) * 31 + top;
    }
}
