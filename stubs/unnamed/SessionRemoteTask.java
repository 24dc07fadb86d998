package unnamed;

import android.os.RemoteException;

/** Stand-in for Media3 session's controller-side remote task: one call to the session binder. */
public interface SessionRemoteTask {
    void notifyClient(SessionBinder binder, int sequence) throws RemoteException;
}
