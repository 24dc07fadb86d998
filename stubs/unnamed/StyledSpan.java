package unnamed;

/** Stand-in for the text-styling library's styled span (a type only here). */
public interface StyledSpan {
}
