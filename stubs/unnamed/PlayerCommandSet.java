/*
 * A sorted set holds the commands; equality ignores order and duplicates.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** Stand-in for Media3's Player.Commands: a set of player command numbers, compared by value. */
public final class PlayerCommandSet {
    public final Set<Integer> commands;

    public PlayerCommandSet(Integer... commands) {
        this.commands = new TreeSet<>(Arrays.asList(commands));
    }

    public boolean contains(int command) {
        return commands.contains(command);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlayerCommandSet && commands.equals(((PlayerCommandSet) other).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
