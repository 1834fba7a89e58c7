/**
 * Holds left, top, width and height. The constructor ignores its screen argument.
 */
final class Rectangle {

    int left;
    int top;
    int width;
    int height;

    Rectangle(GameScreen screen) {
    }
}
