package unnamed;

/** The state of a menu being inflated, handed to MenuReceiverHelper.bind. */
public final class MenuState {
}
