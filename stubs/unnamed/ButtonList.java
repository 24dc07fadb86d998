package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a media controller's button layout: each button is named by the command it needs, a
 * session command action (String) or a player command number (Integer). Compared by value.
 */
public final class ButtonList {
    public final List<Object> buttons;

    public ButtonList(Object... buttons) {
        this.buttons = new ArrayList<>(Arrays.asList(buttons));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ButtonList && buttons.equals(((ButtonList) other).buttons);
    }

    @Override
    public int hashCode() {
        return buttons.hashCode();
    }
}
