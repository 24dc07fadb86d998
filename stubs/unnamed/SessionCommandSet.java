package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** Stand-in for Media3 session's SessionCommands: a set of custom command actions, compared by value. */
public final class SessionCommandSet {
    public final Set<String> commands;

    public SessionCommandSet(String... commands) {
        this.commands = new TreeSet<>(Arrays.asList(commands));
    }

    public boolean contains(String command) {
        return commands.contains(command);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionCommandSet && commands.equals(((SessionCommandSet) other).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
