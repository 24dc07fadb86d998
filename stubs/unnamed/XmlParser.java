package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for Media3's SmoothStreaming manifest parser: reads the SmoothStreamingMedia element
 * (MajorVersion, MinorVersion and Duration required, TimeScale 10000000 by default) and the Type of
 * each StreamIndex. A read failure is reported as a parse exception whose detail is the I/O error.
 */
public final class XmlParser {
    private final String baseUri;

    public XmlParser(String baseUri) {
        this.baseUri = baseUri;
    }

    /**
     * Unlike Media3's parser, which takes a URI and input stream and throws ParserException, this
     * stub reads a given XmlPullParser and throws XmlPullParserException, also for missing or
     * non-numeric fields.
     */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            int major = 0;
            int minor = 0;
            long timescale = 10_000_000L;
            long duration = 0;
            boolean root = false;
            List<String> streamTypes = new ArrayList<>();
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("SmoothStreamingMedia".equals(parser.getName())) {
                    root = true;
                    major = (int) required(parser, "MajorVersion");
                    minor = (int) required(parser, "MinorVersion");
                    duration = required(parser, "Duration");
                    String scale = parser.getAttributeValue(null, "TimeScale");
                    timescale = scale == null ? timescale : parseLong(parser, scale);
                } else if ("StreamIndex".equals(parser.getName())) {
                    // Only Type is kept, where Media3 also reads each StreamIndex's quality
                    // levels.
                    streamTypes.add(parser.getAttributeValue(null, "Type"));
                }
            }
            if (!root) {
                throw new XmlPullParserException("Missing SmoothStreamingMedia", parser, null);
            }
            return new XmlResult(baseUri, major, minor, timescale, duration, streamTypes);
        } catch (IOException e) {
            throw new XmlPullParserException("Reading the manifest failed", parser, e);
        }
    }

    private static long required(XmlPullParser parser, String name) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw new XmlPullParserException("Missing required field: " + name, parser, null);
        }
        return parseLong(parser, value);
    }

    private static long parseLong(XmlPullParser parser, String value) throws XmlPullParserException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("Not a number: " + value, parser, e);
        }
    }
}
