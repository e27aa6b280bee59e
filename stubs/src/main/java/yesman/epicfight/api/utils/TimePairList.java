// Stand-in for Epic Fight's TimePairList (yesman.epicfight.api.utils): time windows of an animation.
package yesman.epicfight.api.utils;

public class TimePairList {
    private final float[] times;

    private TimePairList(float[] times) {
        this.times = times;
    }

    /** Begin and end times in pairs. */
    public static TimePairList create(float... times) {
        if (times.length % 2 != 0) {
            throw new IllegalArgumentException("Time pairs need an even number of times");
        }
        return new TimePairList(times.clone());
    }

}
