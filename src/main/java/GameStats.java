/**
 * Plain field holder with no behaviour. It holds health, stamina, combat, score and progress
 * counters, position, direction, sprite and tile values, flags, and a byte table with row and
 * column counts. The constructor ignores its GameScreen argument.
 */
final class GameStats {

    int hp;
    int maxHp;
    int attack;
    int defense;
    int speed;
    int exp;
    int gold;
    int level;
    boolean alive;
    int positionX;
    int positionY;
    int dirX;
    int dirY;
    int frame;
    int frameCount;
    int stateTimer;
    int hitCount;
    int comboCount;
    int skillPoints;
    int itemCount;
    boolean blocking;
    int stamina;
    int maxStamina;
    int offsetX;
    int offsetY;
    int spriteWidth;
    int spriteHeight;
    int tileX;
    boolean onGround;
    int tileY;
    int animIndex;
    boolean dying;
    int score;
    int kills;
    int bonusA;
    int bonusB;
    boolean paused;
    int stage;
    byte[][] tileData;
    int rows;
    int cols;

    GameStats(GameScreen screen) {
    }
}
