// Stand-in for Epic Fight's ExtendableEnumManager (yesman.epicfight.api.utils): gives the
// constants of several enums (Epic Fight's and add-ons') one shared numbering.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExtendableEnumManager<T> {
    private final List<T> values = new ArrayList<>();

    /** Numbers a constant; called from the constants' constructors. */
    public synchronized int assign(T value) {
        values.add(value);
        return values.size() - 1;
    }

    public synchronized T get(int universalOrdinal) {
        return values.get(universalOrdinal);
    }

    public synchronized List<T> universalValues() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
