// Stand-in for Epic Fight's LivingMotion (yesman.epicfight.api.animation).
package yesman.epicfight.api.animation;

public interface LivingMotion {
    String name();
}
