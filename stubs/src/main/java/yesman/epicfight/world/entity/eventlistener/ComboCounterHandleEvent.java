// Stand-in for Epic Fight's ComboCounterHandleEvent (yesman.epicfight.world.entity.eventlistener):
// why the combo counter is being decided.
package yesman.epicfight.world.entity.eventlistener;

public class ComboCounterHandleEvent {
    public enum Causal {
        ANOTHER_ACTION_ANIMATION,
        TIME_EXPIRED
    }
}
