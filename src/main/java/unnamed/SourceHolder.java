/*
 * Wraps one SourceSpec as a SourceReference and exposes it through a public final field.
 */
package unnamed;

public final class SourceHolder implements SourceReference {

  public final SourceSpec source;

  public SourceHolder(SourceSpec source) {
    this.source = source;
  }
}
