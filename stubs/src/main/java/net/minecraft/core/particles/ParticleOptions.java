// Stand-in for Minecraft 1.20.1's ParticleOptions (net.minecraft.core.particles): written from the mod's callers.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.FriendlyByteBuf;

/** One particle's type and settings; the network form is the type id followed by m_7711_'s bytes. */
public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();

    /** writeToNetwork: the settings only, read back by the type's deserializer. */
    void m_7711_(FriendlyByteBuf buf);

    /** writeToString: the type's name, then the settings as the /particle command takes them. */
    String m_5942_();

    interface Deserializer<T extends ParticleOptions> {
        /** fromCommand: the settings after the type's name. */
        T m_5739_(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;

        /** fromNetwork */
        T m_6507_(ParticleType<T> type, FriendlyByteBuf buf);
    }
}
