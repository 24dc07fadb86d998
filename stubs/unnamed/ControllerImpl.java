package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Media3 session's media controller implementation: the command sets it keeps, the
 * button layout built from them and the listeners it tells.
 */
public final class ControllerImpl {
    public final ControllerHost host;
    public final ControllerStub stub = new ControllerStub();
    public final ControllerListeners listeners = new ControllerListeners();
    public boolean connected = true;
    public int interfaceVersion;
    public PlayerCommandSet sessionPlayerCommands = new PlayerCommandSet();
    public PlayerCommandSet availablePlayerCommands = new PlayerCommandSet();
    public PlayerCommandSet localPlayerCommands = new PlayerCommandSet();
    public SessionCommandSet sessionCommands = new SessionCommandSet();
    public ButtonList baseButtons = new ButtonList();
    public Object buttonSource;
    public Object buttonOptions;
    public ButtonList layout = new ButtonList();
    public ButtonList resolvedLayout = new ButtonList();
    public PlayerInfoSnapshot playerInfo;
    public InfoUpdateFlags playerInfoFlags;

    public ControllerImpl(ControllerHost host) {
        this.host = host;
    }

    public boolean isConnected() {
        return connected;
    }

    public int connectionState() {
        return interfaceVersion;
    }

    /** A command is available when both the session and this controller allow it. */
    public PlayerCommandSet combineCommands(PlayerCommandSet fromSession, PlayerCommandSet local) {
        List<Integer> both = new ArrayList<>(fromSession.commands);
        both.retainAll(local.commands);
        return new PlayerCommandSet(both.toArray(new Integer[0]));
    }

    /** The base buttons whose command is available, in their order. */
    public static ButtonList buildLayout(ButtonList baseButtons, Object buttonSource, SessionCommandSet sessionCommands, PlayerCommandSet playerCommands, Object buttonOptions) {
        List<Object> kept = new ArrayList<>();
        for (Object button : baseButtons.buttons) {
            if (button instanceof String ? sessionCommands.contains((String) button) : playerCommands.contains((Integer) button)) {
                kept.add(button);
            }
        }
        return new ButtonList(kept.toArray());
    }

    /** The layout as shown (plain: shown as built). */
    public static ButtonList resolveLayout(ButtonList layout, Object buttonSource, Object buttonOptions, SessionCommandSet sessionCommands, PlayerCommandSet playerCommands, int interfaceVersion) {
        return layout;
    }

    public void onPlayerInfoChanged(PlayerInfoSnapshot info, InfoUpdateFlags flags) {
        playerInfo = info;
        playerInfoFlags = flags;
    }
}
