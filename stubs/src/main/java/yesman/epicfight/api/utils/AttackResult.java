// Stand-in for Epic Fight's AttackResult (yesman.epicfight.api.utils).
package yesman.epicfight.api.utils;

public class AttackResult {
    public enum ResultType {
        SUCCESS,
        MISSED,
        BLOCKED
    }
}
