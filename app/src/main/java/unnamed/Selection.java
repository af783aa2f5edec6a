package unnamed;

/** Tags what is selected on a screen, as a ScreenState keeps it. */
public interface Selection {
}
