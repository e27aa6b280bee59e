// Stand-in for EFN's EFNKeyMappings (com.hm.efn.client.input.keymapping).
package com.hm.efn.client.input.keymapping;

import net.minecraft.client.KeyMapping;

public class EFNKeyMappings {
    public static final KeyMapping EFN_ARTS = new KeyMapping("key.efn.arts", 86, "key.efn.category");
}
