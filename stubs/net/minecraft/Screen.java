// Stand-in for Minecraft's screen: what the game does with an open screen.
package net.minecraft;

public abstract class Screen {
    /** Prints the screen. */
    public abstract void render();

    /** Changes a widget as a click or a drag would, and prints it again. */
    public abstract void set(String widget, String value);

    /** Closes the screen and returns the one to go back to. */
    public abstract Screen close();
}
