/**
 * Field holder. The constructor sets nothing, so every field starts at its zero value.
 */
final class ActorStats
{
    int hp;
    int maxHp;
    
    int attack;
    int defense;
    int speed;
    boolean alive;
    int level;
    int exp;

    ActorStats(GameScreen screen)
    {
    }
}
