/**
 * Empty class whose constructor takes a GameScreen and does nothing.
 */
final class StateHolder {

    StateHolder(GameScreen screen) {

    }
}
