package unnamed;

/** Stand-in for emoji2's font-provider helper for API 28 and later (none of its members is used). */
public final class ModernHelper {
}
