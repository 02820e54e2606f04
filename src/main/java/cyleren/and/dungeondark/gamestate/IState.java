package cyleren.and.dungeondark.gamestate;

/**
 * One game state: entered once, executed every frame while current, left once.
 */
public interface IState {
    void OnEnter();

    void Execute(double time);

    void OnExit();
}
