/*
 * A span transform that returns the same instance it was given.
 */
package unnamed;

public final class IdentityTransform implements SpanTransform {

  @Override
  public final StyledSpan transform(StyledSpan span) {
    return span;
  }
}
