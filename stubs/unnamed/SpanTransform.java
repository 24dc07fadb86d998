package unnamed;

/** Stand-in for the text-styling library's span transform: maps one styled span to another. */
public interface SpanTransform {
    StyledSpan transform(StyledSpan span);
}
