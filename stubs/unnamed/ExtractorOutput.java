package unnamed;

/** Stand-in for the Media3 extractor output: hands out one track output per id (type 2 = video). */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
