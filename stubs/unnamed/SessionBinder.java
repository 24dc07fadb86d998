package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

/** Stand-in for Media3 session's binder interface, the calls a controller sends to its session. */
public interface SessionBinder {
    void sendSurface(ControllerStub caller, int sequence, Surface surface) throws RemoteException;

    void sendEntry(ControllerStub caller, int sequence, Bundle mediaItem) throws RemoteException;

    void sendTrackParams(ControllerStub caller, int sequence, Bundle parameters) throws RemoteException;

    void sendPlaybackParams(ControllerStub caller, int sequence, Bundle parameters) throws RemoteException;
}
