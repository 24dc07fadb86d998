/*
 * Single-method factory that callers use to obtain a Source.
 */
package unnamed;

public interface SourceProvider {
    Source createSource();
}
