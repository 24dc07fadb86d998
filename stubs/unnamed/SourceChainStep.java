package unnamed;

/** Stand-in for Media3 session's session task: one step of a media-item request, answering a future. */
public interface SourceChainStep {
    Object chainSource(SessionHandle session, RemoteControllerInfo controllerInfo, int sequence);
}
