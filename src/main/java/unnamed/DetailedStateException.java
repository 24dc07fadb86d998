/*
 * An IllegalStateException whose getMessage returns detailMessage, the string given at
 * construction, instead of Throwable's own message.
 */
package unnamed;

public final class DetailedStateException extends IllegalStateException {
    public final String detailMessage;

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.detailMessage;
    }

    public DetailedStateException(String detailMessage) {
        this.detailMessage = detailMessage;
    }
}
