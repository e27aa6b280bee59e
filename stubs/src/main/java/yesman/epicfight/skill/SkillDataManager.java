// Stand-in for Epic Fight's SkillDataManager (yesman.epicfight.skill): the data values of one
// skill container; setDataSync also updates the client's copy.
package yesman.epicfight.skill;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import yesman.epicfight.network.EpicFightNetworkManager;

public class SkillDataManager {
    private final SkillContainer container;
    private final Map<SkillDataKey<?>, Object> data = new LinkedHashMap<>();

    public SkillDataManager(SkillContainer container) {
        this.container = container;
    }

    public <T> void registerData(SkillDataKey<T> key) {
        data.put(key, key.defaultValue());
    }

    public boolean hasData(SkillDataKey<?> key) {
        return data.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataValue(SkillDataKey<T> key) {
        if (!data.containsKey(key)) {
            throw new IllegalStateException("No data " + key + " in " + container.getSlot() + " of " + container.getSkill());
        }
        return (T) data.get(key);
    }

    public <T> void setData(SkillDataKey<T> key, T value) {
        if (!data.containsKey(key)) {
            throw new IllegalStateException("No data " + key + " in " + container.getSlot() + " of " + container.getSkill());
        }
        data.put(key, value);
    }

    public <T> void setDataSync(SkillDataKey<T> key, T value) {
        setData(key, value);
        if (!container.getExecutor().isLogicalClient()) {
            EpicFightNetworkManager.syncSkillData(container, key, value);
        }
    }

    public Set<SkillDataKey<?>> keys() {
        return data.keySet();
    }

    public void clear() {
        data.clear();
    }
}
